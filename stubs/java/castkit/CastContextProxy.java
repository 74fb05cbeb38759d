// Stand-in for the Cast SDK's remote CastContext interface (named in log lines only).
package castkit;

public interface CastContextProxy {
}
