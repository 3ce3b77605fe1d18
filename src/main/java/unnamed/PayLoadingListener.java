/*
 * Ignores the start of loading and, on completion, asks the held PayTask to dismiss its loading
 * view.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;

public class PayLoadingListener implements PayLoading.Listener {

   public final PayTask payTask;

   public PayLoadingListener(PayTask payTask) {
      this.payTask = payTask;
   }

   @Override
   public void onStart() {

   }

   @Override
   public void onComplete() {
      payTask.dismissLoading();

   }

}
