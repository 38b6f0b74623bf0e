/*
 * Turns OkHttp's callback into three outcomes: a parsed success body, a parsed error body for
 * status 400 and above, or a request failure. The constructor reads the success and error types
 * from the subclass's generic arguments, and Gson parses the body into them.
 */
package ir.tapsell.plus.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ApiCallback<R, E> implements Callback {

    private Type errorType;

    private Type successType;

    public ApiCallback() {
        super();
        // The type arguments come from the direct superclass, so the subclass, such as an
        // anonymous class, must name concrete types; index 0 is the success type, index 1 the
        // error type.
        errorType = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        successType = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(Call call, R response);

    public abstract void onApiError(Call call, E error);

    public abstract void onRequestError(Call call, Throwable t);

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();

            // A response without a body reaches no handler at all.
            if (body == null) {
                return;
            }

            if (response.isSuccessful()) {
                onSuccess(call, new Gson().fromJson(body.string(), successType));
            } else {
                if (response.code() >= 400) { // other unsuccessful codes are ignored
                    onApiError(call, new Gson().fromJson(body.string(), errorType));
                }
            }
        }catch (Throwable t){
            // Parse failures and exceptions thrown from onSuccess or onApiError are all reported
            // as request errors.
            t.printStackTrace();
            onRequestError(call,t);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        onRequestError(call, e);
    }
}
