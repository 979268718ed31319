/*
 * Wraps a no-argument Kotlin function so it can be passed wherever a Function0 is expected; invoke
 * runs the wrapped action once and returns Unit, whatever the variant value.
 */
package app.files;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionAdapter implements Function0 {
   public final int variant;
   public final Function0 action;

   public ActionAdapter(Function0 action, int variant) {
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         default: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
