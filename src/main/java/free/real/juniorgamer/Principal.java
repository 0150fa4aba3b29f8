package free.real.juniorgamer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adtapsy.sdk.AdTapsy;
import com.adtapsy.sdk.AdTapsyActivity;
import com.adtapsy.sdk.AdTapsyDelegate;
import com.adtapsy.sdk.AdTapsyRewardedDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Principal extends AdTapsyActivity {
    private FirebaseAuth mAuth;
    private ImageView cobrar;
    private ImageView gana25;
    private ImageView playvideo;
    private TextView mostrarpuntaje;
    private TextView contador;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private RewardedVideoAd mRewardedVideoAd;
    LottieAnimationView compartir;
    String hola;
    DataSnapshot dataSnapshot;

    String emailfinal;
    String email;


    LottieAnimationView pagos;
    LottieAnimationView refresh;

    int i, mistoques,fin;
    int mispuntos;
    int miscliks;
    int misads;
    int turnoads;
    int turnoadsvideo;
    CountDownTimer minuto;



    private DatabaseReference mDatabase;
    ImageView toques;

    @Override
    protected void onStart() {
        SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        mispuntos =prefs.getInt("serial",400000);
        miscliks=prefs.getInt("version",1);
        mostrarpuntaje=findViewById(R.id.conteo);
        mostrarpuntaje.setText(""+(mispuntos-1));

        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_principal);


        AdTapsy.setUserSubjectToGdpr(true);
        AdTapsy.setConsentGrantedGdpr(false);
        AdTapsy.startSession(this, "YOUR_ADTAPSY_APP_ID"); // Start a management session using your application id

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        toques = findViewById(R.id.toques);
        compartir = findViewById(R.id.compartir);
        pagos = findViewById(R.id.boton_pago);
        refresh = findViewById(R.id.refresh);
        compartir.setAnimation(R.raw.newanimation);
        pagos.setAnimation(R.raw.money);
        refresh.setAnimation(R.raw.update);
        compartir.loop(true);
        pagos.loop(true);
        refresh.loop(true);
        compartir.playAnimation();
        pagos.playAnimation();
        refresh.playAnimation();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });

        // Track AdTapsy ad events
        AdTapsy.setDelegate(new AdTapsyDelegate() {
            @Override
            public void onAdSkipped(int zone) {
                if (zone == 0) {
                    Intent intent = new Intent(Principal.this, Principal.class);
                    startActivity(intent);
                    finish();

                } else if (zone == 1) {
                    Log.d("AdTapsy Delegate", "Ad skipped from rewarded video zone ");

                }
            }

            @Override
            public void onAdShown(int zone) {

                if (zone == 0) {
                    Log.d("AdTapsy Delegate", "Ad shown from interstitial zone");
                    misads=misads+1;
                    SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putInt("checked",misads);
                    editor.commit();

                } else if (zone == 1) {
                    Log.d("AdTapsy Delegate", "Ad shown from rewarded video zone");

                }
            }


            /**
             * Executed when an issue was encountered attempting to display the ad
             * @param zone 0 for the interstitial zone, 1 for the rewarded video zone
             */
            @Override
            public void onAdFailToShow(int zone) {
                if (zone == 0) {
                    Log.d("AdTapsy Delegate", "Ad failed to show from zone " + String.valueOf(zone));
                } else if (zone == 1) {
                    Log.d("AdTapsy Delegate", "Ad failed to show from rewarded video zone");
                }
            }


            /**
             * Executed when a user clicks on an ad
             * @param zone 0 for the interstitial zone, 1 for the rewarded video zone
             */
            @Override
            public void onAdClicked(int zone) {
                if (zone == 0) {
                    Log.d("AdTapsy Delegate", "Ad clicked from interstitial zone");
                    miscliks= miscliks+1;

                    SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putInt("version", miscliks);
                    editor.commit();

                } else if (zone == 1) {
                    Log.d("AdTapsy Delegate", "Ad clicked from rewarded video zone");

                }
            }

            @Override
            public void onAdCached(int zone) {
                if (zone ==0){
                    Log.d("AdTapsy Delegate", "Ad loaded from interstitial zone");
                } else if(zone == 1) {
                    Log.d("AdTapsy Delegate", "Ad loaded from rewarded zone zone");
                }
            }
        });

        gana25 = findViewById(R.id.gana25);
        playvideo = findViewById(R.id.playvideo);

        SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        email=prefs.getString("email","por_defecto@email.com");


        mistoques =prefs.getInt("viewsdk",0);
        misads =prefs.getInt("checked",0);
        emailfinal=email.replace(".","-");
        int validar=prefs.getInt("validar",0);
        String conteo=prefs.getString("turno","uno");
        if (validar==0){
            SharedPreferences.Editor editor =prefs.edit();
            editor.putInt("validar",1);
            editor.commit();



        }


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2= new AdView(Principal.this);
        mAdView2.setAdSize(AdSize.BANNER);
        mAdView2.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datos = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (String.valueOf(wifi.getState()).equals(("CONNECTED"))||datos!=null&&String.valueOf(datos.getState()).equals("CONNECTED")){
            SharedPreferences preferencias=getSharedPreferences("hjkwqasdftg", Context.MODE_PRIVATE);
            mostrarpuntaje=findViewById(R.id.conteo);
            preferencias=getPreferences(Context.MODE_PRIVATE);
            mispuntos =prefs.getInt("serial",400000);
            miscliks=prefs.getInt("version",1);
            contador =findViewById(R.id.conteo);
            toques = findViewById(R.id.toques);

            toques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo datos = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    mispuntos =prefs.getInt("serial",400000);
                    if (mispuntos <399400) {
                        // Check if AdTapsy has an interstitial ad ready to show
                        if (AdTapsy.isInterstitialReadyToShow()) {
                            Log.d("AdTapsy", "Ad is ready to be shown");
                            AdTapsy.showInterstitial(Principal.this);
                            misads = misads + 1;
                            SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("checked", misads);
                            editor.commit();

                        } else {

                            mInterstitialAd2.show();
                        }

                    }



                    mistoques++;
                    fin--;
                    SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("viewsdk", mistoques);

                    if (String.valueOf(wifi.getState()).equals(("CONNECTED"))||datos!=null&&String.valueOf(datos.getState()).equals("CONNECTED")){




                        if (mispuntos <=1){

                            editor.putInt("serial",1);
                            editor.commit();
                            showAd();


                        }else {
                            mispuntos=mispuntos-1;
                            editor.putInt("serial",mispuntos);
                            editor.commit();

                        }

                        mostrarpuntaje.setText(""+(mispuntos-1));

                    }else{

                        Intent myIntent = new Intent(Principal.this, NoInternet.class);
                        startActivity(myIntent);
                        finish();
                    }

                    if (mistoques == 62) {
                        showAd();

                    }
                    if (mistoques == 80) {

                        showAdAdmob();
                    }
                    if (mistoques == 112) {

                        showAd();
                    }
                    if (mistoques == 152) {

                        showAdAdmob();

                    }
                    if (mistoques == 200) {

                        showAd();
                    }
                    if (mistoques == 250) {

                        showAdAdmob();
                    }
                    if (mistoques ==310) {

                        showAd();
                    }
                    if (mistoques ==350) {

                        showAdAdmob();
                    }

                    if (mistoques >=400) {

                        showAd();
                        editor.putInt("viewsdk", 0);
                        editor.commit();
                        mistoques=0;


                    }
                }

            });

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent= new Intent(Principal.this,MainActivity.class);
                    startActivity(myIntent);
                    finish();

                }
            });

            final Context context=this;
            pagos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAd();

                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("users/"+emailfinal);

                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        Long puntaje = (Long)dataSnapshot.child("puntaje").getValue();
                        Long ads = (Long)dataSnapshot.child("ads").getValue();

                        if (mispuntos ==0 |mispuntos ==1  && misads >=2500 &&miscliks>=800){

                            SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor =prefs.edit();
                            editor.putInt("serial",400000);
                            editor.putInt("checked",1);
                            editor.putInt("version",1);
                            editor.commit();
                            Intent myIntent = new Intent(Principal.this, correo.class);
                            startActivity(myIntent);
                            finish();



                        }  else{
                            AlertDialog.Builder builder = new AlertDialog.Builder(Principal.this);
                            builder.setTitle("Aun no has completado la meta");
                            builder.setMessage("\nVerifica cual te falta.\nContador: " +
                                    "" + (mispuntos -1)+"/0\nAds: "+ (misads-1)+"/2500 "+"o mas"+
                                    "\nClicks ads: "+(miscliks-1)+"/800 o mas");
                            builder.setPositiveButton("okay", null);
                            AlertDialog alert=builder.create();
                            if (mispuntos <399000){
                                alert.show();
                            }else{
                                Toast.makeText(context,"Tienes que llegar a 0, para obtener tus diamantes",Toast.LENGTH_SHORT).show();
                            }



                        }


                                }



                                @Override
                                public void onCancelled(DatabaseError databaseError) {



                                }

                            });


                        }



                    });





        }else{
            Toast.makeText(this, R.string.Nointernet, Toast.LENGTH_SHORT).show();
            Intent myIntent = new Intent(Principal.this, NoInternet.class);
            startActivity(myIntent);
            finish();
        }



        AdTapsy.setRewardedDelegate(new AdTapsyRewardedDelegate() {
            public void onRewardEarned(int rewardAmount) {
            }
        });
        final TextView txtcompartir=findViewById(R.id.txtCompartir);
        String compartido=prefs.getString("shared","N");
        if (compartido.equalsIgnoreCase("N")){
            compartir.setVisibility(View.VISIBLE);
            txtcompartir.setVisibility(View.VISIBLE);
        }else{
            compartir.setVisibility(View.INVISIBLE);
            txtcompartir.setVisibility(View.INVISIBLE);
        }

        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAdAdmob2();


                AlertDialog.Builder builder = new AlertDialog.Builder(Principal.this);
                builder.setTitle("Rate");
                builder.setMessage("Su comentario es muy importante para nosotros, por favor calif\u00edcanos y dejenos una recomedacion. trabajamos para mejorar ");
                builder.setCancelable(true);
                builder.setPositiveButton("IR",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            SharedPreferences preferencias =getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor =preferencias.edit();
                            editor.putString("shared","hjkwqasdftg");
                            editor.commit();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=free.real.juniorgamer"));
                            startActivity(i);
                            finish();

                        } catch (ActivityNotFoundException e) {
                        }

                                                }


                });
                builder.show();

            }

        });


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                miscliks = miscliks + 1;
                SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("version", miscliks);
                editor.commit();
            }

            @Override
            public void onAdClosed() {
                Intent myIntent = new Intent(Principal.this, Principal.class);
                startActivity(myIntent);
                finish();

                    }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

                });

        mInterstitialAd2.setAdListener(new AdListener() {
            //Este es el de admob 2
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                miscliks = miscliks + 1;
                SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("version", miscliks);
                editor.commit();
            }

            @Override
            public void onAdClosed() {
                Intent myIntent = new Intent(Principal.this, Principal.class);
                startActivity(myIntent);
                finish();

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

        });

        minuto = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                showAd();
            }

        }.start();






    }

    public void showAd(){

        // Check if AdTapsy has an interstitial ad ready to show
        if ( AdTapsy.isInterstitialReadyToShow() ) {
            Log.d("AdTapsy", "Ad is ready to be shown");
            AdTapsy.showInterstitial( this );
        }
        else
        {
            showAdAdmob();
        }

    }

    public void showAdAdmob(){

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            misads=misads+1;
            SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("checked",misads);
            editor.commit();

        }else {

            showAdAdmob2();
        }

    }

    public void showAdAdmob2(){

        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
            misads=misads+1;
            SharedPreferences prefs= getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("checked",misads);
            editor.commit();

        }


    }


    public void showAd2() {
        Log.d("AdTapsy", "Ad is ready to be shown");
        AdTapsy.showInterstitial( this );
    }


    public void showRewardedVideo() {
        mRewardedVideoAd.isLoaded();
    }

     @Override
     public void onBackPressed() {
        showAd();
     }

    @Override
    protected void onDestroy() {
        minuto.cancel();
        super.onDestroy();
    }


}
