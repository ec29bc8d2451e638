package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the obfuscated AppCompatActivity, whose library no reachable registry serves: a
 * plain {@link Activity}.
 */
public class d_2 extends Activity {
}
