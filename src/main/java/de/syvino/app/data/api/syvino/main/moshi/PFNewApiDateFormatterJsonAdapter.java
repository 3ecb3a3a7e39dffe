/*
 * Moshi adapter for Date values. Reading parses the "yyyy-MM-dd HH:mm:ss" form in the device time
 * zone, while writing emits ISO 8601 through Gson's ISO8601Utils, so output does not match the
 * input format. Parsing lives in the Companion, and static wrappers expose it along with a variant
 * that returns a threeten Instant, or null for blank input.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import android.annotation.SuppressLint;

import com.google.gson.internal.bind.util.ISO8601Utils;

import de.syvino.app.common.LoadException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.Instant;

public final class PFNewApiDateFormatterJsonAdapter extends JsonAdapter<Date> {

  @FromJson
  @Override
  public Date fromJson(JsonReader reader) throws IOException {
    String nextString = reader.nextString();
    return Companion.parseFromString(nextString);
  }

  @ToJson
  @Override
  public void toJson(JsonWriter writer, Date value) throws IOException {
    String iso8601Date = ISO8601Utils.format(value);

    writer.value(iso8601Date);
  }

  static public final class Companion {

    @SuppressLint("SimpleDateFormat")
    public final Date parseFromString(String dateString) {
      try {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe, so
        // one shared instance could not serve concurrent callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar cal = Calendar.getInstance();

        // The zone comes from the default Calendar, so the same text maps to different instants on
        // devices set to different zones.
        format.setTimeZone(cal.getTimeZone());

        // parse reads from the start of the string and may ignore trailing text; a ParseException
        // on bad input is rethrown unchecked below.
        Date date = format.parse(dateString);

        return date;
      } catch (Throwable thr) {
        throw sneakyThrow(thr);
      }
    }

    public final Instant parseToInstant( final String dateString) throws LoadException {
      // Null or whitespace-only input returns null instead of failing, and any parse failure is
      // wrapped in a LoadException that keeps the cause.
      if(dateString != null && !StringsKt.isBlank(dateString)) {
        try {
           Date date = parseFromString(dateString);
          return  Instant.ofEpochMilli(date.getTime());
        } catch (Throwable thr) {
          throw new LoadException("parsing of PFNewApiDateFormatterJsonAdapter failed", thr);
        }
      } else {
        return null;
      }
    }

    private Companion() {}

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thr) throws T {
      throw (T) thr;
    }
  }

  public static final PFNewApiDateFormatterJsonAdapter.Companion Companion = new PFNewApiDateFormatterJsonAdapter.Companion();

  public static Date parseFromString(String dateString) {
    return Companion.parseFromString(dateString);
  }

  public static Instant parseToInstant(String dateString) throws LoadException {
    return Companion.parseToInstant(dateString);
  }
}
