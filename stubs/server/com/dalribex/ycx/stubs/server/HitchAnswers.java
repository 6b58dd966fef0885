// Part of the rental back end stand-in: the answers for hitch ride, journeys and trip invoices.
package com.dalribex.ycx.stubs.server;

class HitchAnswers extends Answers {

    HitchAnswers(RentalStore store) {
        super(store);
    }
}
