/*
 * Builds a fixed catalogue of poster templates and serves them to an Android list or grid widget
 * as image tiles. The constructor fills the list once through getData, which needs the Context to
 * resolve color resources, so the Context must be set first. Each entry is a TempValues holding a
 * tile image id, a second image id, five text lines, a flag, a background value and a text color.
 * The widget then asks getCount, getItem and getItemId by position and calls getView, which reuses
 * recycled tile views through a ViewHolder tag and sets each tile's background from the entry at
 * that position.
 */
package com.seltador.wallpaper.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list that is filled only in the constructor and never changed afterwards, so
 * positions and the count stay the same for the adapter's whole life.
 */
public class TempAdapter extends BaseAdapter {

    /**
     * Caches the looked-up ImageView on a tile view so that a recycled view does not need another
     * findViewById call.
     */
    public static class ViewHolder{
        /**
         * Set once when the tile is first inflated, then read back through the view's tag on every
         * later reuse of that view.
         */
        private ImageView imgView;
    }

    /**
     * Ordered template list; the index of an entry is its adapter position and also the id
     * returned by getItemId. It is assigned in getData, so it is null until the constructor has
     * called that method.
     */
    private List<TempValues> Templates;
    /**
     * Kept because getData resolves every color resource through it; the adapter holds this
     * reference for as long as the adapter lives.
     */
    private final Context context;
    /**
     * Taken from the same Context once, so getView does not look up an inflater each time it
     * creates a new tile.
     */
    private final LayoutInflater mInflater;

    /**
     * Requires a non-null Context, because LayoutInflater.from and getData both use it straight
     * away.
     */
    public TempAdapter(Context c){
        context = c;
        mInflater = LayoutInflater.from(context);
        // Must come after the context assignment above: getData calls context.getResources() for
        // almost every entry and would fail on a null context.
        getData();
    }

    // When the template value is true, the background holds a drawable resource id instead of a color.
    private void getData(){
        // A new list replaces any earlier one, so calling this method again would rebuild all
        // entries rather than add duplicates.
        Templates = new ArrayList<TempValues>();
        // One reference is reused for every entry, but each block starts by assigning a fresh
        // TempValues. The list therefore holds 45 separate objects, not the same object added 45
        // times.
        TempValues sample;

        // Each block follows one fixed order: tile image id, second image id, five text lines,
        // flag, background, text color, and then the add call. Entry order here decides the order
        // of the tiles on screen.
        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom11);
        sample.setTmpImg(R.drawable.ic_back_icon);
        // All entries start with the same two words on lines one and two. The message itself is
        // carried by lines three to five.
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("STAY");
        sample.setFiftTxt("FIT");
        // False here means the next call passes a color value that is already resolved, not a
        // resource id.
        sample.setTmpValue(false);
        // The color is read from resources while the entry is built. The stored value is an ARGB
        // int, so later theme or resource changes do not update it.
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom34_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom12);
        sample.setTmpImg(R.drawable.img21);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("GOOD");
        sample.setFiftTxt("LUCK");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom35_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom13);
        sample.setTmpImg(R.drawable.img42);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("GO");
        sample.setFiftTxt("SHOPPING");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom36_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        // Position 3 is the first entry whose flag is true. getView(3, ...) shows the tile image
        // of this block, and its background field holds R.drawable.back6.
        sample = new TempValues();
        sample.setTmpId(R.drawable.temp17);
        sample.setTmpImg(R.drawable.img9);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LISTEN TO");
        sample.setFiftTxt("TAYLOR SWIFT");
        sample.setTmpValue(true);
        // With the flag true, the raw drawable id is stored in the same background field that
        // false entries use for a color int. Any reader of this field has to check the flag first
        // to know which kind of value it holds.
        sample.setTmpBgCLr(R.drawable.back6);
        // The text color is resolved to a color int even when the background is a drawable, so
        // only the background field changes meaning with the flag.
        sample.setClrTxt(context.getResources().getColor(R.color.custom129_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp19);
        sample.setTmpImg(R.drawable.img11);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("STAY");
        sample.setFiftTxt("SHINY");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back8);
        sample.setClrTxt(context.getResources().getColor(R.color.custom131_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp18);
        sample.setTmpImg(R.drawable.img10);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LAUGH");
        sample.setFiftTxt("LOTS");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back7);
        sample.setClrTxt(context.getResources().getColor(R.color.custom130_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom3);
        sample.setTmpImg(R.drawable.img13);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("SAY");
        sample.setFiftTxt("I DO");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom136_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom136_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom9);
        sample.setTmpImg(R.drawable.img18);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE");
        sample.setFiftTxt("NAUGHTY");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom142_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom142_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom4);
        sample.setTmpImg(R.drawable.img14);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LOVE");
        sample.setFiftTxt("1D");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom137_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom137_text));
        Templates.add(sample);

        // The third line is not always "AND". Here it reads "BECAUSE", so code that shows these
        // lines cannot assume a fixed third word.
        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom1);
        sample.setTmpImg(R.drawable.img23);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("BECAUSE");
        sample.setFrthTxt("IT'S MY");
        sample.setFiftTxt("BIRTHDAY");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back9);
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom);
        sample.setTmpImg(R.drawable.img40);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("GET OUTTA");
        sample.setFiftTxt("MY WAY");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom133_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp20);
        sample.setTmpImg(R.drawable.img12);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("TRY");
        sample.setFiftTxt("AGAIN");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom132_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom132_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp5);
        sample.setTmpImg(R.drawable.img2);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("AVOID");
        sample.setFiftTxt("JUNK FOOD");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom117_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom117_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp6);
        sample.setTmpImg(R.drawable.img35);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("GO");
        sample.setFiftTxt("SMART");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom118_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp7);
        sample.setTmpImg(R.drawable.img3);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE A");
        sample.setFiftTxt("GENTLE MAN");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back4);
        sample.setClrTxt(context.getResources().getColor(R.color.custom119_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom5);
        sample.setTmpImg(R.drawable.img15);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("ROCK'N");
        sample.setFiftTxt("ROLL");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back10);
        sample.setClrTxt(context.getResources().getColor(R.color.custom138_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom7);
        sample.setTmpImg(R.drawable.img17);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("THINK OF");
        sample.setFiftTxt("THE BEACH");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back12);
        sample.setClrTxt(context.getResources().getColor(R.color.custom140_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom10);
        sample.setTmpImg(R.drawable.img19);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("HUG");
        sample.setFiftTxt("EVERYONE");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back11);
        sample.setClrTxt(context.getResources().getColor(R.color.custom143_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp8);
        sample.setTmpImg(R.drawable.img4);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE");
        sample.setFiftTxt("MINE");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom120_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom120_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp9);
        sample.setTmpImg(R.drawable.img34);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("IT'S");
        sample.setFiftTxt("WEEKEND");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom121_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp10);
        sample.setTmpImg(R.drawable.img36);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("SAY");
        sample.setFiftTxt("YESS");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom122_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom6);
        sample.setTmpImg(R.drawable.img16);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("DIET");
        sample.setFiftTxt("ON");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom139_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom139_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom2);
        sample.setTmpImg(R.drawable.img22);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("STAY");
        sample.setFiftTxt("WEIRD");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom135_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom8);
        sample.setTmpImg(R.drawable.img41);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("CALL ME");
        sample.setFiftTxt("KING");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom141_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp2);
        sample.setTmpImg(R.drawable.img37);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE A");
        sample.setFiftTxt("DADDY'S GIRL");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom114_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        // In this entry, "AND" and "SAY" share the third line, which shifts the remaining words
        // into lines four and five.
        sample = new TempValues();
        sample.setTmpId(R.drawable.temp4);
        sample.setTmpImg(R.drawable.img1);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND SAY");
        sample.setFrthTxt("HONEY");
        sample.setFiftTxt("BUNNY");
        sample.setTmpValue(false);
        // A false entry may still use plain white as its background, resolved like any other
        // color.
        sample.setTmpBgCLr(context.getResources().getColor(R.color.white));
        sample.setClrTxt(context.getResources().getColor(R.color.custom116_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp3);
        sample.setTmpImg(R.drawable.img32);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("TAKE IT");
        sample.setFiftTxt("EASY");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom115_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp11);
        sample.setTmpImg(R.drawable.img5);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        // Again two words share the third line, so the message spreads over lines three to five
        // differently from most entries.
        sample.setThrdTxt("AND IT'S");
        sample.setFrthTxt("OUT OF");
        sample.setFiftTxt("SCOPE");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back5);
        sample.setClrTxt(context.getResources().getColor(R.color.custom123_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp12);
        sample.setTmpImg(R.drawable.img38);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LOVE");
        sample.setFiftTxt("LITERACY");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom124_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp13);
        sample.setTmpImg(R.drawable.img6);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("ENJOY");
        sample.setFiftTxt("RIDE");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom125_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom125_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp14);
        sample.setTmpImg(R.drawable.img7);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("SHOW");
        sample.setFiftTxt("OFF");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom126_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom126_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp15);
        sample.setTmpImg(R.drawable.img8);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("GET");
        sample.setFiftTxt("RICH");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom127_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom127_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp16);
        sample.setTmpImg(R.drawable.img39);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("SING");
        sample.setFiftTxt("SOFT KITTY");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom128_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        // Backgrounds named cust, as well as back, are drawable ids and are paired with a true
        // flag, like the back entries above.
        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom15);
        sample.setTmpImg(R.drawable.img25);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("EAT");
        sample.setFiftTxt("PIZZA");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.cust1);
        sample.setClrTxt(context.getResources().getColor(R.color.custom57_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom16);
        sample.setTmpImg(R.drawable.img28);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("TAKE A");
        sample.setFiftTxt("CHILL PILL");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom75_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom75_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom17);
        sample.setTmpImg(R.drawable.img24);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("HAVE");
        sample.setFiftTxt("STRAWBERRY");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.cust3);
        sample.setClrTxt(context.getResources().getColor(R.color.custom76_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp111);
        sample.setTmpImg(R.drawable.img20);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("SWEET");
        sample.setFiftTxt("DREAMS");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back1);
        sample.setClrTxt(context.getResources().getColor(R.color.white));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp);
        sample.setTmpImg(R.drawable.img27);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE");
        sample.setFiftTxt("COLORFUL");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back2);
        // The text color here comes from the shared black resource instead of a template-specific
        // one; either way it is resolved at build time.
        sample.setClrTxt(context.getResources().getColor(R.color.black));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.temp1);
        sample.setTmpImg(R.drawable.img33);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("ENJOY");
        sample.setFiftTxt("RAIN");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back3);
        sample.setClrTxt(context.getResources().getColor(R.color.dark_grey));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom18);
        sample.setTmpImg(R.drawable.img26);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("BE MY");
        sample.setFiftTxt("VALENTINE");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.cust);
        sample.setClrTxt(context.getResources().getColor(R.color.custom57_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom19);
        sample.setTmpImg(R.drawable.img29);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("DON'T");
        sample.setFiftTxt("SMOKE");
        sample.setTmpValue(false);
        sample.setTmpBgCLr(context.getResources().getColor(R.color.custom78_bg));
        sample.setClrTxt(context.getResources().getColor(R.color.custom78_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom20);
        sample.setTmpImg(R.drawable.img30);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LET'S");
        sample.setFiftTxt("SKATE");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.cust2);
        sample.setClrTxt(context.getResources().getColor(R.color.custom79_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom21);
        sample.setTmpImg(R.drawable.img44);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LOVE");
        sample.setFiftTxt("NEWYORK");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back13);
        sample.setClrTxt(context.getResources().getColor(R.color.custom80_text));
        Templates.add(sample);

        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom22);
        sample.setTmpImg(R.drawable.img31);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LOVE");
        sample.setFiftTxt("INDIA");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back14);
        sample.setClrTxt(context.getResources().getColor(R.color.custom81_text));
        Templates.add(sample);

        // This is the 45th and last entry, at position 44. Any new template added after it takes
        // the next position and appears as the last tile.
        sample = new TempValues();
        sample.setTmpId(R.drawable.ic_custom23);
        sample.setTmpImg(R.drawable.img43);
        sample.setFrstTxt("KEEP");
        sample.setScnTxt("CALM");
        sample.setThrdTxt("AND");
        sample.setFrthTxt("LOVE");
        sample.setFiftTxt("LONDON");
        sample.setTmpValue(true);
        sample.setTmpBgCLr(R.drawable.back15);
        sample.setClrTxt(context.getResources().getColor(R.color.custom82_text));
        // Once this add has run, the list holds all 45 entries, and nothing else in this class
        // changes it afterwards.
        Templates.add(sample);

    }

    /**
     * Always returns 45 after construction, because the list is filled only once, in getData.
     */
    @Override
    public int getCount() {
        return Templates.size();
    }

    @Override
    public Object getItem(int i) {
        return Templates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflating with a null parent drops any layout parameters declared on the root of tem_view.
     * The annotation only silences the lint warning about that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The widget passes back a view it scrolled off screen, or null when it needs a new one.
        // The holder avoids repeating the child lookup in the reuse case.
        ViewHolder holder;
        if (view == null) {
            // A new tile is built only when no recycled view is offered, so at most about as many
            // tiles as fit on screen are ever inflated.
            view = mInflater.inflate(R.layout.tem_view, null);
            holder = new ViewHolder();
            // The layout must contain a view with id grid_item that is an ImageView; otherwise the
            // holder field stays null or the assignment fails.
            holder.imgView = view.findViewById(R.id.grid_item);
            // Storing the holder as the tag is what lets the else branch below recover the
            // ImageView without searching the view tree.
            view.setTag(holder);
        } else {
            // This cast assumes every recycled view came from this method. A view with a different
            // tag would throw ClassCastException.
            holder = (ViewHolder) view.getTag();
        }
        // Only this one value from the entry is used for the tile. The text lines, flag,
        // background and text color are not used by this adapter's views.
        final int value = Templates.get(i).getSampleID();
        // The background is set on every call, including for recycled views, so a reused tile
        // never keeps the image of the position it showed before.
        holder.imgView.setBackgroundResource(value);
        return view;
    }
}
