/*
 * Background job that writes 100 made-up training results for one fixed spot key into the training
 * history repository, then returns null since its callback ignores the value.
 */
package com.calnenia.postflopplus.ui.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.game.DecisionQuality;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.util.ValueSupplier;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
public class AddLotsOfDataTask implements ValueSupplier {

    final AddLotsOfDataClickListener clickListener;

    @Override
    public final Object get() {
        val repo = new TrainingHistoryRepository(this.clickListener.activity);
        val validQualities = new ArrayList<DecisionQuality>(Arrays.asList(DecisionQuality.values()));
        val validResults = new ArrayList<Integer>(Arrays.asList(16, 4, 9, -20, 0, -3));
        for (int i = 0; i < 100; i++) {
            // Shuffling and then taking element 0 picks one entry at random, so each of the 6
            // scores, such as 16 or -20, has a 1-in-6 chance.
            Collections.shuffle(validQualities);
            Collections.shuffle(validResults);
            // Casting truncates, so (long) (5 * Math.random()) gives 0 to 4, and the others give 0
            // to 8, 0 to 2 and 0 to 6.
            repo.recordResult(
                    validQualities.get(0),
                    "srpmpvsco30bb",
                    validResults.get(0),
                    (long) (5 * Math.random()),
                    (long) (9 * Math.random()),
                    (long) (3 * Math.random()),
                    (long) (7 * Math.random()));
        }
        return null;
    }

}
