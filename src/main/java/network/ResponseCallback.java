/*
 * Adapts Retrofit's callback into three outcomes: a success body, a parsed error body, or a
 * network failure.
 */
package network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<R, E> implements Callback<R> {
    /**
     * Reads the second type argument of the direct superclass, so subclasses must bind R and E to
     * concrete types, or construction fails.
     */
    public final Type errorType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];

    public abstract void onErrorResponse(@NonNull E modelError);
    public abstract void onSuccess(R response);
    public abstract void onNetworkError(@NonNull Throwable t);

    @Override
    public final void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else {
                int responseCode = response.code();
                // Unsuccessful codes below 400 reach no callback at all.
                if (responseCode >= 400) {
                    onErrorResponse(new Gson().fromJson(response.errorBody().string(),
                            errorType));
                }
            }
        } catch (Throwable error) {
            // Exceptions from parsing the error body, or thrown by onSuccess itself, are reported
            // as network errors.
            error.printStackTrace();
            onNetworkError(error);
        }
    }

    @Override
    public final void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
        onNetworkError(t);
    }
}
