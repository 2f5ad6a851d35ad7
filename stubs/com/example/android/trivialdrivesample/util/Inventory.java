/*
 * Stand-in for the billing helper's inventory (see IabHelper): the purchases the store holds for this app.
 */
package com.example.android.trivialdrivesample.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    final List<Purchase> mPurchases = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return mPurchases;
    }
}
