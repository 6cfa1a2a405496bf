package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AddLotsOfDataCallback implements ResultCallback {

    final AddLotsOfDataClickListener clickListener;

    @Override
    public final void onResult(Object ignoredValue) {
        j5.l_2.e(this.clickListener.easter_egg_training_gto_add_lots_of_data, "Added data", -1).f();
    }

}
