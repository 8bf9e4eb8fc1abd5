/*
 * Lets a one-input cached recipe report how much work it finished. A listener handed in through
 * the tracker interface is stored on each recipe instance. After finishProcessing completes, the
 * listener is called with the operation count from that call.
 */
package com.calsalor.mekanismsmelterexperience.mixin;

import com.calsalor.mekanismsmelterexperience.api.IOperationTrackerCachedRecipe;

import java.util.function.IntConsumer;

import mekanism.api.recipes.cache.OneInputCachedRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = OneInputCachedRecipe.class, remap = false)
public abstract class OneInputCachedRecipeMixin implements IOperationTrackerCachedRecipe {

    @Unique
    private IntConsumer mekanismsmelterexp$operationsListener;

    @Override
    public void mekanismsmelterexp$setOperationsListener(IntConsumer listener) {
        // Only one listener is kept per recipe, so setting it again replaces the earlier one.
        this.mekanismsmelterexp$operationsListener = listener;
    }

    @Inject(method = "finishProcessing", at = @At("TAIL"))
    private void onFinishProcessing(int operations, CallbackInfo ci) {
        // A recipe that never got a listener finishes exactly as before, with nothing extra run.
        if (this.mekanismsmelterexp$operationsListener != null) {
            this.mekanismsmelterexp$operationsListener.accept(operations);
        }
    }
}
