/*
 * Loads the gift catalogue once from the bundled "resource.json" asset and keeps it in a shared
 * singleton, both as a list and as a map keyed by gift id. loadLocalGiftList reads and parses the
 * asset through an Observable with the RxSchedulers transformer applied. A non-empty result
 * replaces giftList and giftMap, sets loaded and reports success. Later calls see loaded and
 * report success without reading the asset again.
 */
package unnamed;

import rx.Observable;
import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.GiftItemList;
import com.bramelix.yingsi.core.bo.GiftPkgEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class GiftLocalRepository  {

  public interface LoadCallback{
    void onSuccess();
    void onFailure();
  }

  public HashMap<Long, GiftItemEntity> giftMap = new HashMap<>();
  public GiftItemList giftList;

  public boolean loaded = false;

  public static final GiftLocalRepository INSTANCE= new GiftLocalRepository();

  public static GiftLocalRepository getInstance() {
    return INSTANCE;
  }

  /**
   * Lines are joined with no separators, because readLine drops the line breaks; any failure, such
   * as a missing asset, is printed and yields null.
   */
  public static String readAssetFile(String fileName) {
    Context context = App.getContext();
    try {
      InputStream is = context.getAssets().open(fileName);
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      reader.close();
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Null or empty text gives null, which loadLocalGiftList treats as a failed load.
   */
  public static GiftPkgEntity parseGiftPkg(String json){
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return new Gson().fromJson(json, GiftPkgEntity.class);
  }

  /**
   * Returns null while giftList is absent or is judged empty by CollectionUtils.
   */
  public List<GiftItemEntity> getGiftItems(){
    if (CollectionUtils.isNotEmpty(giftList)) {
      return giftList.getList();
    }
    return null;
  }

  public Observable<GiftPkgEntity> loadGiftPkgObservable(){
    return Observable.just("resource.json")
        .map(GiftLocalRepository::readAssetFile)
        .map(GiftLocalRepository::parseGiftPkg);
  }

  public void loadLocalGiftList(LoadCallback callback) {

    if (loaded) {
      if (callback != null) {
        callback.onSuccess();
      }
      return;
    }
    loadGiftPkgObservable()
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new  ApiSubscriber<GiftPkgEntity>() {
          @Override
          public void onNext(GiftPkgEntity giftPkgEntity) {
            if (giftPkgEntity == null
            || CollectionUtils.isEmpty(giftPkgEntity.getGiftList())) {
              Logger3.log("initLocalGiftList error");
              if (callback != null) {
                callback.onFailure();
              }
            }else {

              GiftItemList giftItemList = new GiftItemList();
              giftItemList.setList(giftPkgEntity.getGiftList());
              giftList = giftItemList;

              // A gift id that appears twice keeps the entry that comes last in the list.
              HashMap<Long, GiftItemEntity> map = new HashMap<>();
              for (GiftItemEntity giftItemEntity : giftItemList.getList()) {
                map.put(giftItemEntity.getgId(), giftItemEntity);
              }
              giftMap = new HashMap<>();
              giftMap.putAll(map);

              // Set only after both giftList and giftMap are filled; a failed load leaves it
              // false, so the next call tries again.
              loaded = true;

              if (callback != null) {
                callback.onSuccess();
              }
            }
          }
        });
  }
}
