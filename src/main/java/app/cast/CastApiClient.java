/*
 * Wraps one remote operation, sendStrings, in a Task by building a call that the base client
 * executes against the service client that ClientFactory type 0 creates.
 */
package app.cast;

import android.content.Context;

import app.api.ApiClientBase;
import app.api.ApiOptions;
import app.api.ApiSettings;
import app.callbacks.ApiDefinition;
import app.calls.CallBuilder;
import app.castfeatures.CastFeatures;
import app.features.Feature;
import app.keys.ApiKey;
import app.tasks.Task;

/**
 * Cast API client.
 */
public final class CastApiClient extends ApiClientBase
{
	public static final ApiDefinition API = new ApiDefinition("CastApi.API",
			  new ClientFactory(0),
			  new ApiKey(24));

	/**
	 * Request type 1 makes StringArrayWriter send transaction code 5 with a callback of type 0.
	 */
	public final Task sendStrings(String[] strings)
	{
		CallBuilder builder = new CallBuilder();

		builder.call = new StringArrayWriter(this, strings, 1);
		builder.features = new Feature[]{CastFeatures.requestFeature};

		builder.autoResolve = false;
		builder.methodKey = 8425;

		return execute(0, builder.build());
	}

	public CastApiClient(Context context) {
		super(context, API, ApiOptions.NO_OPTIONS, ApiSettings.DEFAULT);
	}
}
