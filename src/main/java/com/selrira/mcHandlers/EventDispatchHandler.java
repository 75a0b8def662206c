/*
 * Passes each event from the event framework to TransactionHandler.onEventReceived. eventKind 0
 * and every other value make the same call, so the kind does not change where the event goes.
 */
package com.selrira.mcHandlers;

import com.selrira.wrapper.EventResultHandler;
import com.selrira.wrapper.events.EventFrameworkEvent;

public final class EventDispatchHandler implements EventResultHandler {
   public final int eventKind;
   public final TransactionHandler target;

   public EventDispatchHandler(TransactionHandler target, int eventKind) {
      this.eventKind = eventKind;
      this.target = target;
   }

   @Override
   public final void handle(EventFrameworkEvent event) {
      switch(this.eventKind) {
         case 0:
            this.target.onEventReceived(event);
            return;
         default:
            this.target.onEventReceived(event);
      }
   }
}
