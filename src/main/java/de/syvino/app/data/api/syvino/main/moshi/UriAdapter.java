/*
 * Moshi adapter that reads a JSON string into an Android Uri with Uri.parse and writes it back
 * with toString.
 */
package de.syvino.app.data.api.syvino.main.moshi;

import android.net.Uri;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;

public final class UriAdapter extends JsonAdapter<Uri>{

  @FromJson
  @Override
  public Uri fromJson(JsonReader reader) throws IOException {
    // Uri.parse does not validate the text, so a malformed string still yields a Uri; a JSON null
    // token makes nextString fail.
    Uri uri = Uri.parse(reader.nextString());
    return  uri;
  }

  @ToJson
  @Override
  public void toJson(JsonWriter writer, Uri value) throws IOException {
    writer.value(value.toString());
  }
}
