// Part of the rental back end stand-in: the answers for long-term bus and van rental.
package com.dalribex.ycx.stubs.server;

class LongAnswers extends Answers {

    LongAnswers(RentalStore store) {
        super(store);
    }
}
