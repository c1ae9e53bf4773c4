package app.ui.listeners;

/**
 * Shared stateless instance for review flow completion.
 */
public final class ReviewCompleteListener implements j.c.b.e.a.h.a{
   public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

   // Nothing is done once the review flow has finished.
   @Override
   public final void a(j.c.b.e.a.h.r task){
   }
}
