package app.insets;

import app.api.ResultInfo;

/**
 * Single-method callback that is handed a ResultInfo when a result is delivered.
 */
public interface ResultListener {
    void onResult(ResultInfo result);
}
