/*
 * Describes a currency by its ISO code, with an optional explicit symbol and display name; when
 * either is null, it is looked up on first access through the shared CurrencyLookup and then kept.
 * When the class is first used, CurrencyLookup builds a map from each java.util.Currency to a
 * locale that uses it. It formats symbols and names in that locale rather than in the device
 * locale. equals, hashCode and toString use the stored, possibly null, fields, not the looked-up
 * values.
 */
package de.syvino.app.common;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Своя реализация валюты
 */
public final class GpCurrency {

    private final String currencyCode;
    private final String symbol;
    private final String displayName;
    /**
     * Each lazy value is computed at most once and then cached, so a lookup runs only on the first
     * call to getSymbol or getDisplayName.
     */
    private final Lazy<String> resolvedSymbol;
    private final Lazy<String> resolvedDisplayName;

    public GpCurrency(String currencyCode, String symbol, String displayName) {
        this.currencyCode = currencyCode;
        this.symbol = symbol;
        this.displayName = displayName;
        this.resolvedSymbol = LazyKt.lazy(new SymbolSupplier());
        this.resolvedDisplayName = LazyKt.lazy(new DisplayNameSupplier());
    }

    public static final String access$getDisplayName$p(GpCurrency currency) {
        return currency.displayName;
    }

    public static final String access$getSymbol$p(GpCurrency currency) {
        return currency.symbol;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Returns the explicit symbol if one was given, otherwise the symbol CurrencyLookup finds for
     * the code.
     */
    public final String getSymbol() {
        return this.resolvedSymbol.getValue();
    }

    public final String getDisplayName() {
        return this.resolvedDisplayName.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GpCurrency) {
                GpCurrency gpCurrency = (GpCurrency) obj;
                // Two instances with the same code, where only one has an explicit symbol, compare
                // unequal even if the lookup would yield that same symbol.
                if (Intrinsics.areEqual(this.currencyCode, gpCurrency.currencyCode) && Intrinsics.areEqual(this.symbol, gpCurrency.symbol) && Intrinsics.areEqual(this.displayName, gpCurrency.displayName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String code = this.currencyCode;
        int nameHash = 0;
        int hashCode = (code != null ? code.hashCode() : 0) * 31;
        String symbol = this.symbol;
        int hashCode2 = (hashCode + (symbol != null ? symbol.hashCode() : 0)) * 31;
        String name = this.displayName;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return hashCode2 + nameHash;
    }

    @Override
    public String toString() {
        return "GPCurrency(currencyCode=" + this.currencyCode + ", _symbol=" + this.symbol + ", _name=" + this.displayName + ")";
    }

    /**
     * Сервис, использующий Java API класс {@link Currency} для преобразования кода валюты в вид, пригодный для вывода
     */
    public static final class CurrencyLookup {
        public static final CurrencyLookup shared = new CurrencyLookup();
        /**
         * Currency is not Comparable, so the tree orders its keys by currency code through this
         * comparator.
         */
        private static SortedMap<Currency, Locale> localeByCurrency = new TreeMap<>(new Comparator<Currency>() {
            @Override
            public int compare(Currency o1, Currency o2) {
                String currencyCode = o1.getCurrencyCode();
                return currencyCode.compareTo(o2.getCurrencyCode());
            }
        });

        public final String symbolFor(String currencyCode) {
            Currency instance = Currency.getInstance(currencyCode);
            // For a currency used in several countries, the locale used is the last matching one
            // in the available-locales array, because each put replaces the earlier entry.
            String symbol = instance.getSymbol(localeByCurrency.get(instance));
            return symbol;
        }

        public final String displayNameFor(String currencyCode) {
            Currency instance = Currency.getInstance(currencyCode);
            String displayName = instance.getDisplayName(localeByCurrency.get(instance));
            return displayName;
        }

        private CurrencyLookup() {
        }

        static {
            // Locales with no country make Currency.getInstance throw; those exceptions are
            // swallowed, so such locales are simply skipped.
            for (Locale locale : Locale.getAvailableLocales()) {
                try {
                    localeByCurrency.put(Currency.getInstance(locale), locale);
                } catch (Exception unused) {
                }
            }
        }
    }

    /** Ленивое определение символа валюты */
    final class SymbolSupplier extends Lambda<String> implements Function0<String> {
        SymbolSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Any non-null explicit symbol wins over the lookup.
            String symbol = GpCurrency.this.symbol;
            if (symbol == null) {
                symbol = GpCurrency.CurrencyLookup.shared.symbolFor(GpCurrency.this.getCurrencyCode());
            }
            return symbol;
        }
    }

    /** Ленивое определение названия валюты */
    final class DisplayNameSupplier extends Lambda<String> implements Function0<String> {
        DisplayNameSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            String displayName = GpCurrency.this.displayName;
            if (displayName == null) {
                displayName = GpCurrency.CurrencyLookup.shared.displayNameFor(GpCurrency.this.getCurrencyCode());
            }
            return displayName;
        }
    }
}
