/*
 * Keeps one Volley RequestQueue for the whole process, so every request class in this package
 * dispatches through the same queue. getInstance() creates the holder on first use and ignores the
 * context passed on later calls. The queue is built from that first context's application context.
 */
package pk.gov.dalvotra.sis.hrintegration.utile;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {
   private static RequestQueueHolder instance;
   private static Context appContext;
   private RequestQueue requestQueue;

   private RequestQueueHolder(Context context) {
      appContext = context;
      // init the request queue
      requestQueue = getRequestQueue();
   }

   /**
    * synchronized so that two threads calling it first at the same time cannot create two holders.
    */
   public static synchronized RequestQueueHolder getInstance(Context context) {
      if (instance == null) {
         instance = new RequestQueueHolder(context);
      }
      return instance;
   }

   public void addToRequestQueue(Request req) {
      getRequestQueue().add(req);
   }

   public RequestQueue getRequestQueue() {
      if (requestQueue == null) {
         // Passing the application context keeps the queue from holding the Activity it was first
         // called from.
         requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
      }

      return requestQueue;
   }
}
