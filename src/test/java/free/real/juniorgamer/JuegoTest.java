/*
 * Robolectric tests that drive the app's activities on the JVM. Each test seeds the
 * "MisPreferencias" SharedPreferences file (keys serial, viewsdk, checked and version), opens
 * Principal or another screen, and clicks views. It then checks the stored numbers, the on-screen
 * counter, toasts, dialogs and which activity was started next. The AdTapsy, AdMob and Firebase
 * classes on this classpath answer synchronously, so an ad is "shown" and a database read is
 * answered within the click that caused it. The helpers keep one order: preferences are written
 * before an activity is built, each click is followed by idling the main looper, and each check
 * pops one started intent from a queue.
 */
package free.real.juniorgamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.adtapsy.sdk.AdTapsy;
import com.adtapsy.sdk.AdTapsyDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {
    /**
     * Robolectric gives each test a fresh Application, so preferences written in one test don't
     * reach the next; its shadow also queues every activity intent started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read and write, so a value committed here before an
     * activity is built is what its onCreate sees.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

    @Before
    public void animacionesSinFin() {
        // Lottie's animations loop: paused frames keep Robolectric from running them for ever
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Commits serial synchronously and then runs create, start, resume and visible. The counter
     * shows one less than serial, so abrir(1000) shows 999.
     */
    private Principal abrir(int puntos) {
        prefs.edit().putInt("serial", puntos).commit();
        return Robolectric.buildActivity(Principal.class).setup().get();
    }

    /**
     * Throws NullPointerException when the id is not in the activity's current layout.
     */
    private void tocar(Activity activity, int id) {
        pulsar(activity.findViewById(id));
    }

    /**
     * performClick runs the listener synchronously, so its preference writes are done before the
     * looper is idled.
     */
    private void pulsar(View vista) {
        vista.performClick();
        // one frame lets a new window lay out and lift its barrier on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A key that was never written reads as 0, so a counter a test hasn't seeded starts at 0.
     */
    private int leer(String clave) {
        return prefs.getInt(clave, 0);
    }

    /**
     * Pops the oldest intent started since the last pop. With none left the intent is null and
     * this throws, so successive calls check launches in order.
     */
    private String abierta() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Marks both Wi-Fi and mobile as available but DISCONNECTED, so any connectivity check made
     * afterwards sees no network; screens already open are untouched.
     */
    private void sinInternet() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int tipo : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, tipo, 0, true, false));
        }
    }

    @Test
    public void elLanzadorAbrePrincipal() {
        // Setting up MainActivity finishes it, and its one started intent names Principal.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        assertEquals(Principal.class.getName(), siguiente.getComponent().getClassName());
        // Building Principal from the captured intent starts it the way the launcher does; with no
        // serial stored the counter reads 399999.
        Principal principal = Robolectric.buildActivity(Principal.class, siguiente).setup().get();
        assertEquals("399999", texto(principal, R.id.conteo));
        assertNotNull(principal.findViewById(R.id.gana25));
        assertNotNull(principal.findViewById(R.id.playvideo));
    }

    @Test
    public void principalAbreEnLineaConSuConteoYSusAnimaciones() throws Exception {
        prefs.edit().putInt("serial", 1000).commit();
        ActivityController<Principal> control = Robolectric.buildActivity(Principal.class).setup();
        Principal principal = control.get();
        // 1000 stored shows 999, one less.
        assertEquals("999", texto(principal, R.id.conteo));
        assertTrue((principal.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // This is true only after AdTapsy.startSession, so it proves Principal started the ad
        // session during setup.
        assertTrue(AdTapsy.isInterstitialReadyToShow());
        for (int id : new int[] {R.id.compartir, R.id.boton_pago, R.id.refresh}) {
            LottieAnimationView animacion = principal.findViewById(id);
            // Polls up to 200 rounds, 10 ms apart (about 2 seconds of real time), running queued
            // main-looper tasks each round until the animation reports it is running.
            for (int i = 0; i < 200 && !animacion.isAnimating(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(animacion.isAnimating());
        }
        prefs.edit().putInt("serial", 500).commit();
        // Stopping and restarting, with no new onCreate, rereads serial, so 500 now shows 499.
        control.pause().stop().start();
        assertEquals("499", texto(principal, R.id.conteo));
    }

    @Test
    public void sinInternetAlAbrirMuestraNoInternet() {
        sinInternet();
        Principal principal = abrir(400000);
        assertEquals(app.getString(R.string.Nointernet), ShadowToast.getTextOfLatestToast());
        assertEquals(NoInternet.class.getName(), abierta());
        assertTrue(principal.isFinishing());

        // a Wi-Fi only tablet has no mobile network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network at all, the check must still land on NoInternet.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        abrir(400000);
        assertEquals(NoInternet.class.getName(), abierta());
    }

    @Test
    public void cadaToqueBajaUnPunto() {
        Principal principal = abrir(400000);
        // One tap from 400000 lowers serial to 399999 and the counter shows 399998. viewsdk counts
        // the tap as 1, and checked stays 0.
        tocar(principal, R.id.toques);
        assertEquals(399999, leer("serial"));
        assertEquals("399998", texto(principal, R.id.conteo));
        assertEquals(1, leer("viewsdk"));
        assertEquals(0, leer("checked"));
    }

    @Test
    public void bajoLos399400CadaToqueMuestraYCuentaUnAnuncio() {
        Principal principal = abrir(399399);
        // From 399399, one tap lowers serial to 399398 and leaves checked at 2.
        tocar(principal, R.id.toques);
        assertEquals(2, leer("checked"));
        assertEquals(399398, leer("serial"));
    }

    @Test
    public void enUnPuntoElConteoSeQuedaYMuestraUnAnuncio() {
        Principal principal = abrir(1);
        // At serial 1 a tap lowers it no further; the counter reads 0 and checked reaches 3.
        tocar(principal, R.id.toques);
        assertEquals(1, leer("serial"));
        assertEquals("0", texto(principal, R.id.conteo));
        assertEquals(3, leer("checked"));
    }

    @Test
    public void losToquesMuestranAnunciosEnLasCuentasQueNombraElCodigo() {
        // With viewsdk seeded at 61, the first tap makes it 62 and counts one ad.
        prefs.edit().putInt("viewsdk", 61).commit();
        Principal principal = abrir(400000);
        tocar(principal, R.id.toques);
        assertEquals(1, leer("checked"));
        // The loop variable is the viewsdk value each tap reaches. These 18 taps, 63 through 80,
        // add one ad, raise version to 2 and make Principal restart itself.
        for (int toque = 63; toque <= 80; toque++) {
            tocar(principal, R.id.toques);
        }
        assertEquals(2, leer("checked"));
        assertEquals(2, leer("version"));
        assertEquals(Principal.class.getName(), abierta());
        assertTrue(principal.isFinishing());

        // checked keeps its 2 because the preferences outlive the reopened activity.
        prefs.edit().putInt("viewsdk", 399).commit();
        principal = abrir(400000);
        // The tap that takes viewsdk from 399 to 400 counts a third ad, and the next tap wraps
        // viewsdk back to 1.
        tocar(principal, R.id.toques);
        assertEquals(3, leer("checked"));
        tocar(principal, R.id.toques);
        assertEquals(1, leer("viewsdk"));
    }

    @Test
    public void sinInternetAlTocarAbreNoInternet() {
        Principal principal = abrir(400000);
        // The network goes away only after Principal is open, so it is the check made on the tap
        // that opens NoInternet.
        sinInternet();
        tocar(principal, R.id.toques);
        assertEquals(NoInternet.class.getName(), abierta());
        assertTrue(principal.isFinishing());
    }

    @Test
    public void actualizarVuelvePorElLanzador() {
        Principal principal = abrir(400000);
        // The refresh view restarts the flow through MainActivity and finishes Principal.
        tocar(principal, R.id.refresh);
        assertEquals(MainActivity.class.getName(), abierta());
        assertTrue(principal.isFinishing());
    }

    @Test
    public void cobrarConLaMetaCumplidaReiniciaYPideElCorreo() {
        // Seeded with checked 2500, version 800 and serial 1 (counter 0). Paying resets serial to
        // 400000 and checked and version to 1, then opens correo.
        prefs.edit().putInt("checked", 2500).putInt("version", 800).commit();
        Principal principal = abrir(1);
        tocar(principal, R.id.boton_pago);
        assertEquals(400000, leer("serial"));
        assertEquals(1, leer("checked"));
        assertEquals(1, leer("version"));
        assertEquals(correo.class.getName(), abierta());
    }

    @Test
    public void cobrarSinLaMetaDiceLoQueFaltaOQueAunNo() {
        Principal principal = abrir(398999);
        tocar(principal, R.id.boton_pago);
        // Serial 398999 puts the counter at 398998, which is short of 0, so a dialog reports
        // "Contador: 398998/0" and Principal stays open.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertTrue(((TextView) dialogo.findViewById(android.R.id.message)).getText().toString()
                .contains("Contador: 398998/0"));
        assertFalse(principal.isFinishing());

        // Clears the earlier dialog so the null check below sees only what the second open does.
        ShadowDialog.reset();
        // At 399000 there is no dialog, only a toast, so the switch between the two messages lies
        // between serial 398999 and 399000.
        principal = abrir(399000);
        tocar(principal, R.id.boton_pago);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Tienes que llegar a 0, para obtener tus diamantes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartirLlevaALaTiendaYSeOcultaTrasCalificar() {
        Principal principal = abrir(400000);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.txtCompartir).getVisibility());
        // Sharing counts one ad and raises version to 2 before the rate dialog appears.
        tocar(principal, R.id.compartir);
        assertEquals(1, leer("checked"));
        assertEquals(2, leer("version"));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the app's Play Store page with ACTION_VIEW and finishes
        // Principal.
        pulsar(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent tienda = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=free.real.juniorgamer", tienda.getDataString());
        assertTrue(principal.isFinishing());

        // A fresh Principal hides both share views, so the choice is stored across opens.
        principal = abrir(400000);
        assertEquals(View.INVISIBLE, principal.findViewById(R.id.compartir).getVisibility());
        assertEquals(View.INVISIBLE, principal.findViewById(R.id.txtCompartir).getVisibility());
    }

    @Test
    public void losAnunciosDeAdTapsySeCuentan() throws Exception {
        Principal principal = abrir(400000);
        // Reads the private static delegate field that Principal set through AdTapsy.setDelegate;
        // renaming that field makes this throw NoSuchFieldException.
        Field campo = AdTapsy.class.getDeclaredField("delegate");
        campo.setAccessible(true);
        AdTapsyDelegate delegate = (AdTapsyDelegate) campo.get(null);
        // For zone 0, a click raises version to 2 and a skip restarts Principal.
        delegate.onAdClicked(0);
        assertEquals(2, leer("version"));
        delegate.onAdSkipped(0);
        assertEquals(Principal.class.getName(), abierta());
        assertTrue(principal.isFinishing());
    }

    @Test
    public void atrasYElMinutoMuestranUnAnuncio() {
        Principal principal = abrir(400000);
        // Back shows and counts an ad instead of closing the activity.
        principal.onBackPressed();
        assertEquals(1, leer("checked"));
        assertFalse(principal.isFinishing());
        // A minute of main-looper time fires a timed ad, raising checked to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, leer("checked"));
    }

    @Test
    public void correoGuardaElCorreoYVuelveAPrincipal() {
        ActivityController<correo> control = Robolectric.buildActivity(correo.class).setup();
        ((EditText) control.get().findViewById(R.id.et_text)).setText("gamer@correo.com");
        // Submitting writes the typed address to Firebase and returns to Principal.
        tocar(control.get(), R.id.btn_submit);
        // A one-slot array, because the anonymous listener can only write through an effectively
        // final local.
        final Object[] leido = new Object[1];
        // The listener is called before addListenerForSingleValueEvent returns, so leido[0] is set
        // before the assertion.
        FirebaseDatabase.getInstance().getReference("pagos/por_defecto@email-com").child("micorreo")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        leido[0] = dataSnapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        assertEquals("gamer@correo.com", leido[0]);
        assertEquals(Principal.class.getName(), abierta());

        control = Robolectric.buildActivity(correo.class).setup();
        // Leaving without submitting only warns with a toast.
        control.get().onBackPressed();
        assertEquals("Si sales sin enviar tu correo perderas tus puntos... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noInternetLoDice() {
        Activity pantalla = Robolectric.buildActivity(NoInternet.class).setup().get();
        // android.R.id.content holds the view passed to setContentView, so its first child is the
        // message TextView.
        ViewGroup contenido = pantalla.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.Nointernet), ((TextView) contenido.getChildAt(0)).getText().toString());
    }

    @Test
    public void lasLlamadasPublicasDeAnunciosNoFallan() {
        Principal principal = abrir(400000);
        // All five public ad calls run without throwing and together leave checked at 4.
        principal.showAd();
        principal.showAdAdmob();
        principal.showAdAdmob2();
        principal.showAd2();
        principal.showRewardedVideo();
        assertEquals(4, leer("checked"));
    }
}
