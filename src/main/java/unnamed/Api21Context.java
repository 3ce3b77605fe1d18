/*
 * Adds nothing to BaseApiContext: it only hands the Context to it, marked for API 21.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(21)
public class Api21Context extends BaseApiContext {

   public Api21Context(Context context) {
      super(context);
   }
}
