/*
 * Immutable value pairing an amount with a currency, with equality, hashing and text form all
 * based on both fields.
 */
package de.syvino.app.common;

import kotlin.jvm.internal.Intrinsics;

public final class Price {
    private final double amount;
    private final GpCurrency currency;

    public Price(double amount, GpCurrency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (p0 instanceof Price) {
            Price price = (Price) p0;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals consistent with the bit-based hash below.
            if (Double.compare(this.amount, price.amount) == 0 &&
                    Intrinsics.areEqual(this.currency, price.currency)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        GpCurrency gpCurrency;
        int i;
        long doubleToLongBits = Double.doubleToLongBits(amount);
        // Folds the 64-bit pattern of the amount into an int and multiplies it by 31; a null
        // currency adds 0, so hashing works without a currency.
        int i2 = ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31;
        if (this.currency != null) {
            gpCurrency = this.currency;
            i = gpCurrency.hashCode();
        } else {
            i = 0;
        }
        return i2 + i;
    }

    public String toString() {
        return "Price(amount=" + this.amount + ", currency=" + this.currency + ')';
    }
}
