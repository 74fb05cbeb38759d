// Stand-in for androidx.activity.result.ActivityResultCallback (obfuscated): receives a parsed result.
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
