// Part of the rental back end stand-in: the answers for wallet, top-up, deposit, coupons, invoices, reimbursement and violations.
package com.dalribex.ycx.stubs.server;

class MoneyAnswers extends Answers {

    MoneyAnswers(RentalStore store) {
        super(store);
    }
}
