/*
 * Opens Principal at once and finishes itself, so leaving Principal does not come back to this
 * screen.
 */
package free.real.juniorgamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent myIntent= new Intent(MainActivity.this,Principal.class);
        startActivity(myIntent);
        finish();
    }
}
