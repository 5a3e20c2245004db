/*
 * Counts app launches in a private preferences file and, once enough launches have passed since
 * the first recorded one, shows a dialog with three choices. app_launched must be called on each
 * launch: it updates the counters, may call showRateDialog, and then commits. The dialog shares
 * app_launched's editor, so its last button can set the dontshowagain flag that makes every later
 * app_launched return at once.
 */
package com.norteza.mediamaster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater
{
    private final static String APP_TITLE = "القرآن الكريم";
    private final static String APP_PNAME = "YOUR-PACKAGE-NAME";

    /**
     * Added, in milliseconds, to the first-launch time; at 0 the time test passes on any launch,
     * so only the launch count decides when the prompt appears.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Call once per launch with a Context that can show a dialog. Example: the first call stores
     * launch_count 1 and the current time, and the third call reaches 3, passes both tests and
     * shows the dialog. Nothing resets the count, so every launch after that shows it again until
     * the user declines.
     */
    public static void app_launched(Context mContext) 
    {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }
      
        SharedPreferences.Editor editor = prefs.edit();
        
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means the value is unset, so the first launch time is stored once and kept from
        // then on.
        if (date_firstLaunch == 0) 
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) 
        {
            if (System.currentTimeMillis() >= date_firstLaunch + 
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) 
            {
                showRateDialog(mContext, editor);
            }
        }
        
        // Runs right after show(), which does not wait for the user, so the new count and date are
        // saved whether or not a button is pressed.
        editor.commit();
    }   
    
    /**
     * Builds the dialog in code, with an image and a message above three stacked buttons. Only the
     * third button writes to the editor; the first opens a store page and the second just closes
     * the dialog. If editor is null, declining is not remembered.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) 
    {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("القرآن الكريم - المكتبة الصوتية الكاملة");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ImageView im= new ImageView(mContext);
        TextView tv = new TextView(mContext);
    	im.setImageResource(R.drawable.iconsq11);
    	ll.addView(im);
        tv.setText("الأن تستطيع تحميل التحديث الجديد للتطبيق و يحتوي علي تلاوة كاملة للمصحف الشريف مجمعة لأكثر من 45 قاريء من  أفضل قراءالعالم العربي...تقييمك للبرنامج هو الدافع الوحيد للأستمرار. لا تبخل عينا !!! :)");

        tv.setPadding(10, 20, 10, 10);
        ll.addView(tv);
        
        Button b1 = new Button(mContext);
        b1.setText("حمل الأن");
        b1.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v){
            	mContext.startActivity(new Intent(Intent.ACTION_VIEW, 
                        Uri.parse("market://details?id=com.qouran.all.mediamaster")));
                dialog.dismiss();
            }
        });        
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("ربما لاحقا..");
        b2.setPadding(0, 0, 0, 5);
        b2.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("لا, شكرا");
        b3.setPadding(0, 0, 0, 5);
        b3.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);        
        dialog.show();        
    }
}
