// Part of the rental back end stand-in: the answers for calling a car, taxi, special car and express over HTTP.
package com.dalribex.ycx.stubs.server;

class CallCarAnswers extends Answers {

    CallCarAnswers(RentalStore store) {
        super(store);
    }
}
