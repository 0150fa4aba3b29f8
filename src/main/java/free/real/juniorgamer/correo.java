package free.real.juniorgamer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

public class correo extends Activity {
    EditText sub;
    EditText msg;
    EditText reciep;

    String subject;
    String textMessage;
    String rec;
    String email;
    String emailfinal;

    int fin;



    Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		setContentView(R.layout.activity_correo);
        context=this;

        Button send = findViewById(R.id.btn_submit);
        reciep = findViewById(R.id.et_to);
        sub = findViewById(R.id.et_sub);
        msg = findViewById(R.id.et_text);

        SharedPreferences settings = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        email=settings.getString("email","por_defecto@email.com");

        emailfinal=email.replace(".","-");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String micorreo = msg.getText().toString();

                FirebaseDatabase.getInstance().getReference().child("pagos").child(emailfinal).child("micorreo").setValue(micorreo);



                Intent myIntent= new Intent(correo.this,Principal.class);
                startActivity(myIntent);
                finish();

            }
        });
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();

        Toast.makeText(context,"Si sales sin enviar tu correo perderas tus puntos... ",Toast.LENGTH_SHORT).show();
    }
}
