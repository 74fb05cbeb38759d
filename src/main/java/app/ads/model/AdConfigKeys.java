/*
 * Declares no members of its own; its whole contract comes from a_2.
 */
package app.ads.model;

import db.a_2;

public interface AdConfigKeys extends a_2 {}
