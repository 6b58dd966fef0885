// Part of the rental back end stand-in: the answers for account, city, profile and settings.
package com.dalribex.ycx.stubs.server;

class AccountAnswers extends Answers {

    AccountAnswers(RentalStore store) {
        super(store);
    }
}
