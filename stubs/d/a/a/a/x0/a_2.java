package d.a.a.a.x0;

import org.apache.http.util.Args;

/** Stand-in for the obfuscated argument checks: hands on to httpcore's Args. */
public class a_2 {
    public static <T> T i(T argument, String name) {
        return Args.notNull(argument, name);
    }

    public static void a(boolean expression, String message) {
        Args.check(expression, message);
    }
}
