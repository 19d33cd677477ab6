/*
 * Builds two fixed static lists of Category entries, places and shops, once when the class is
 * first loaded. Each entry pairs a Burmese display name, a short code string and a drawable.
 * MainFragment2 copies shopCategories into its list, and the code of a tapped entry becomes the
 * "category" extra for the next screen. The lists are public, static and mutable, so a change made
 * by any caller is seen by every other reader.
 */
package app.util;

import app.network.ApiClient;
import app.network.ApiService;

import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.model.Category;

import java.util.ArrayList;
import java.util.List;

public class Categories {
    public static List<Category> placeCategories;
    public static List<Category> shopCategories;
    static {
        ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

        // Double-brace initialisation makes an anonymous ArrayList subclass; entries keep the
        // order listed, which is the order shown on screen.
        placeCategories=new ArrayList<Category>(){{

            add(new Category("လည်ပတ်စရာနေရာများ", "visit", R.drawable.travelgo));
            add(new Category("ဟိုတယ်နှင့်တည်းခိုခန်းများ", "hotel", R.drawable.hotel));
            add(new Category("ဆေးရုံဆေးခန်းများ", "hospital", R.drawable.hosiptal));
            add(new Category("ဘဏ်များ", "bank", R.drawable.bank));
            add(new Category("စာသင်ကျောင်းနှင့်တက္ကလိုလ်၊ကောလိပ်များ", "school", R.drawable.school));
            add(new Category("ရုပ်ရှင်ရုံများ", "cinema", R.drawable.cinema));
            add(new Category("ဝန်ကြီးဌာနများ", "government", R.drawable.building));
        }};

        // Ten entries here, enough for MainFragment2 to insert its ads at positions 1 and 4.
        shopCategories=new ArrayList<Category>(){{

            add(new Category("ကုန်စုံဆိုင်များနှင့်ကုန်တိုက်များ","store",R.drawable.supermarket));
            add(new Category("စားသောက်ဆိုင်များ","restaurant",R.drawable.restaurant));
            add(new Category("အိမ်ဆောက်ပစ္စည်းဆိုင်များ","home",R.drawable.homeshop));
            add(new Category("ရွှေနှင့်ကျောက်မျက်ရတနာဆိုင်များ","gold",R.drawable.gold));
            add(new Category("ဖိနပ်ဆိုင်၊ဖက်ရှင်နှင့်အဝတ်အထည်ဆိုင်များ","shoes",R.drawable.shoes));
            add(new Category("အလှပြင်ဆိုင်များ","beauty",R.drawable.girl));
            add(new Category("လျှပ်စစ်ပစ္စည်းဆိုင်များ","electric",R.drawable.electric));
            add(new Category("စာရေးကိရိယာဆိုင်များ","eduapp",R.drawable.book));
            add(new Category("ဆေးဝါးနှင့်ဆေးပစ္စည်းဆိုင်များ","medicine",R.drawable.medicine));
            add(new Category("အထည်ချူပ်လုပ်ငန်းများ","clothes",R.drawable.dress));
        }};

    }
}
