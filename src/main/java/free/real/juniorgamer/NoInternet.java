/*
 * Shows the Nointernet string centred in a lone TextView that fills the screen; this screen has no
 * button or other way onward.
 */
package free.real.juniorgamer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class NoInternet extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView mensaje = new TextView(this);
        mensaje.setText(R.string.Nointernet);
        mensaje.setGravity(Gravity.CENTER);
        setContentView(mensaje);
    }
}
