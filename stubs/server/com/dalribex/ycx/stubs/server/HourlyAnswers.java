// Part of the rental back end stand-in: the answers for hourly, day and month rental, return, bill, orders and the Bluetooth paths.
package com.dalribex.ycx.stubs.server;

class HourlyAnswers extends Answers {

    HourlyAnswers(RentalStore store) {
        super(store);
    }
}
