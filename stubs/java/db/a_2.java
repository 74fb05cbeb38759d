// Stand-in for db.a_2, an obfuscated library marker interface that the ad model interfaces extend; nothing is called on it.
package db;

public interface a_2 {
}
