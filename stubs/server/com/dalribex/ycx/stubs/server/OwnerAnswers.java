// Part of the rental back end stand-in: the answers for car owners and charging stations.
package com.dalribex.ycx.stubs.server;

class OwnerAnswers extends Answers {

    OwnerAnswers(RentalStore store) {
        super(store);
    }
}
