/*
 * Ends the whole program when the user closes the window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FechaJanela extends WindowAdapter
{
  public void windowClosing(WindowEvent e)
   {System.exit(0);
   }
}
