// Part of the rental back end stand-in: the answers for messages, customer service, fault reports, trips, wishes and wish angels.
package com.dalribex.ycx.stubs.server;

class ServiceAnswers extends Answers {

    ServiceAnswers(RentalStore store) {
        super(store);
    }
}
