/*
 * Sends one JSON POST for the login flow and reports the outcome through an ApiCallback, tagging
 * both results with callbackTag so one callback can tell several calls apart. The constructor only
 * stores its inputs. send() checks connectivity, builds a JsonObjectRequest from params, attaches
 * a single-attempt retry policy and hands the request to the shared RequestQueueHolder queue.
 * Headers are built lazily by buildHeaders() when Volley asks for them, which is why skipUserId is
 * kept in a field that send() sets. Volley errors are turned into a localized message before
 * onFailure is called.
 */
package pk.gov.dalvotra.sis.hrintegration.utile;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class LoginVolleyRequest {
   String requestTag, callbackTag, url;
   callbacks.ApiCallback callback;
   Context context;
   Map params;
   /**
    * Set by send() and read only later inside buildHeaders(), so it must be assigned before the
    * request is queued.
    */
   boolean skipUserId;

   public LoginVolleyRequest(Context context, callbacks.ApiCallback callback,
         String callbackTag, String requestTag, Map params, String url) {
      this.context = context;
      this.callback = callback;
      this.requestTag = requestTag;
      this.callbackTag = callbackTag;
      this.params = params;
      this.url = url;
      if (Utile.isDebugMode()) {
         Log.e("LoginVolleyOnly",
               "VolleyServerCalls() url = "
                     + url);
      }
      if (params != null) {
         if (Utile.isDebugMode()) {
            Log.e("LoginVolleyOnly",
                  "VolleyServerCalls() mapParam" + params.toString());
         }
      }
   }

   /**
    * Called from getHeaders() each time Volley needs headers for this request. The fixed client
    * headers come first. userid and token follow inside one try block, so if reading userid
    * throws, token is not added either, while a failure in getUser() leaves userid in place. Any
    * such failure is swallowed and the request goes out with the headers gathered so far.
    */
   HashMap buildHeaders() {
      HashMap headers = new HashMap();
      headers.put("Client-Service", "frontend-client");
      headers.put("Auth-Key", "YOUR_AUTH_KEY");
      headers.put("Content-Type", "application/json");

      headers.put("Ip", Utile.getIpAddress(true));
      headers.put("Imei", "akdfkdsfadfs");
      headers.put("Cnic", "1212121221121");
      try {
         if (!skipUserId)
            headers.put("userid", DialogHelper.read(context, context.getString(R.string.userId)));
        headers.put("token", Utile.getUser(context).getToken());
      } catch (Exception e) {

      }
      // Only the header names are logged, not their values.
      if (Utile.isDebugMode()) {
         Log.e(getClass().getName(), "headers.toString() " + headers.keySet().toString());
      }
      return headers;
   }

   /**
    * Returns at once and the outcome arrives later through the callback. When the device is
    * offline, onFailure is called synchronously and nothing is queued.
    */
   public void send(boolean skipUserId) {
      // Stored before the request is built because buildHeaders() reads it on Volley's side, after
      // send() has returned.
      this.skipUserId = skipUserId;
      if (Utile.isNetworkAvailable(context)) {
         // Each entry of the params map becomes a top-level field of the JSON request body.
         Request jsObjRequest =
               new JsonObjectRequest(
                     JsonObjectRequest.Method.POST, url, new JSONObject(params),
                     new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                           if (Utile.isDebugMode()) {
                              Log.e(getClass().getName(), "response = " + response.toString());
                           }
                           // Volley delivers this on the main thread, so the callback may touch UI
                           // directly.
                           callback.onSuccess(response, callbackTag);
                        }
                     }, new Response.ErrorListener() {

                  @Override
                  public void onErrorResponse(VolleyError error) {
                     try {
                        String errorMSG = "";

                        if (Utile.isDebugMode()) {
                           Log.e(getClass().getName(), "error = " + error.toString());
                           Log.e(getClass().getName(), "error = " + error.getMessage());
                           Log.e(getClass().getName(), "error = " + error.getLocalizedMessage());
                           try {
                              // networkResponse is null for errors raised before any reply, such
                              // as a lost connection; the resulting exception is swallowed so that
                              // logging never stops error handling.
                              String responseBody = new String(error.networkResponse.data, "utf-8");
                              Log.e(getClass().getName(), "responseBody = " + responseBody);
                           } catch (Exception e) {

                           }
                           error.printStackTrace();
                        }
                        // Map the error type to a user-facing message
                        try {
                           // A missing host and the NoConnectionError error type lead to the same message, and
                           // Connectivity then decides whether it blames the server or the device.
                           if ((error != null && error instanceof NoConnectionError) ||
                                 (error.getCause() != null && error.getCause() instanceof UnknownHostException)) {
                              if (Connectivity.isConnected(context)) {
                                 errorMSG = context.getString(R.string.no_server_connection);
                              } else {
                                 errorMSG = context.getString(R.string.no_internet_connection);
                              }
                           } else if (error instanceof TimeoutError || error instanceof NetworkError) {
                              // Timeouts and other network failures get the same two-way choice;
                              // since NoConnectionError is a NetworkError, it was already caught
                              // by the branch above.
                              if (Connectivity.isConnected(context)) {
                                 errorMSG = context.getString(R.string.no_server_connection);
                              } else {
                                 errorMSG = context.getString(R.string.no_internet_connection);
                              }
                           } else if (error instanceof ServerError) {
                              errorMSG = context.getString(R.string.timout_error);
                           } else if (error instanceof ParseError) {
                              errorMSG = context.getString(R.string.server_error);
                           } else if (error.networkResponse != null && error.networkResponse.data != null) {
                              try {
                                 String messageStr = error.networkResponse != null ? new String(error
                                       .networkResponse.data, "utf-8")
                                       : error.networkResponse + "";
                                 JSONObject jsonObject = new JSONObject(messageStr);
                                 // The message field is read as a string and parsed again, so it
                                 // may hold either a nested object or a JSON-encoded string;
                                 // {"message":{"user":"Wrong password"}} yields "Wrong password".
                                 // A body that is not JSON or lacks either key falls back to
                                 // network_error.
                                 JSONObject jsonObjectError = new JSONObject(jsonObject.getString("message"));
                                 errorMSG = jsonObjectError.getString("user");
                              } catch (Exception e) {
                                 errorMSG = context.getString(R.string.network_error);
                              }


                           } else {
                              errorMSG = context.getString(R.string.unknown_error);
                           }
                        } catch (Exception e) {
                        }
                        // If the classification above threw, errorMSG is still the empty string
                        // and onFailure is called with it.
                        callback.onFailure(errorMSG, callbackTag);
                     } catch (Exception e) {

                     }
                  }

               }) {
                  @Override
                  public Map<String, String> getHeaders() {
                     return buildHeaders();
                  }
               };
         // Adding request to request queue
         jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
               // Both timeout-related values are 90000 ms (90 s), and retry() rethrows the error, so
               // no attempt is repeated.
               return 90000;
            }

            @Override
            public int getCurrentRetryCount() {
               return 90000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
               throw error;
            }
         });
         // Uses the process-wide queue, so this request shares dispatch threads with every
         // VolleyServerCall request.
         RequestQueueHolder.getInstance(context).addToRequestQueue(jsObjRequest);
      } else {
         // Reported before send() returns, and no request object is created.
         callback.onFailure(context.getString(R.string.no_internet), callbackTag);
      }
   }
}
