/*
 * Turns a past instant into a short localized phrase relative to now: just now, minutes ago, hours
 * ago, yesterday, or "on" a formatted date. The caller supplies the date formatter, and the
 * default variant falls back to a medium localized date style.
 */
package de.syvino.app.common;

import android.content.Context;
import android.content.res.Resources;

import de.syvino.app.res.PluralResources;
import de.syvino.app.res.StringResources;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.ChronoUnit;

public final class RelativeDateFormatter {

    /**
     * The duration parts are truncated, so 23 h 59 min counts as 0 days and 23 hours; a future
     * timestamp gives negative values and falls through to just now.
     */
    public static final String formatRelative(Instant timestamp, Context context, DateTimeFormatter formatter) {
        Instant now = Instant.now();
        Duration between = Duration.between(timestamp, now);
        long days = between.toDays();
        long hours = between.toHours();
        long minutes = between.toMinutes();
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(timestamp, ZoneId.systemDefault());
        if (days > 0) {
            // A one-day gap reads as yesterday only when the timestamp's calendar date in the
            // system zone equals the date one day before now; e.g. 30 hours before 08:00 falls two
            // calendar days back and is shown with its date.
            if (days == 1) {
                ZonedDateTime ofInstant2 = ZonedDateTime.ofInstant(now.minus(1, ChronoUnit.DAYS), ZoneId.systemDefault());
                if (LocalDate.from(ofInstant).isEqual(LocalDate.from(ofInstant2))) {
                    String string = context.getString(StringResources.relative_date_yesterday);
                    return string;
                }
            }
            String string2 = context.getString(StringResources.relative_date_on, ofInstant.format(formatter));
            return string2;
        }
        if (hours > 0) {
            Resources resources = context.getResources();
            int hours2 = (int) hours;
            String quantityString = resources.getQuantityString(PluralResources.relative_date_before_hour, hours2, Integer.valueOf(hours2));
            return quantityString;
        } else if (minutes > 1) {
            String string3 = context.getString(StringResources.relative_date_before_minutes, Long.valueOf(minutes));
            return string3;
        } else {
            String string4 = context.getString(StringResources.relative_date_just_now);
            return string4;
        }
    }

    public static String formatRelativeOrDefault$default(Instant timestamp, Context context, DateTimeFormatter formatter, int mask, Object obj) {
        // Bit 2 of mask replaces the formatter with the medium localized date style; bit 1 and obj
        // are not read.
        if ((mask & 2) != 0) {
            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
        }
        return formatRelative(timestamp, context, formatter);
    }
}
