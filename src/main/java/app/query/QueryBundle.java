/*
 * Holds a token derived at construction from the given string through i0_2.b, and builds a Bundle
 * that carries a fixed query_info_type.
 */
package app.query;

import android.os.Bundle;

import ui.popup.i0_2;

public final class QueryBundle {
  public final String token;

  public QueryBundle(String token) {
    this.token = i0_2.b("UnityScar", token);
  }

  public static Bundle buildQueryBundle() {
    // Each call returns a new Bundle, so callers can add entries without affecting one another.
    Bundle bundle = new Bundle();
    bundle.putString("query_info_type", "requester_type_5");
    return bundle;
  }

  public final String getToken() {
    return token;
  }
}
