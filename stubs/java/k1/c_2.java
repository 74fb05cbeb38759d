// Stand-in for the media engine's text.CaptionGroup under its obfuscated media3 name (a subclass, not a copy).
package k1;

public class c_2 extends text.CaptionGroup {
}
