package app.ui.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Shared stateless instance for review flow completion.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Void>{
   public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

   // Nothing is done once the review flow has finished.
   @Override
   public final void onComplete(Task<Void> task){
   }
}
