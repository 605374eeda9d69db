/*
 * Builds a window with a button on top, a click counter label at the bottom and a 200x200 drawing
 * area in the center. The drawing area calls atualizaCont with its point count to update the
 * label.
 */
import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Exemplo da Aplicacao

class Aplicacao extends JFrame
{ private JButton but= new JButton("I'm a Swing button!");
  private JLabel texto = new JLabel("Numero de clicks: 0");
  private JPanel  painel; 
  /**
   * Receives this frame so it can report its point count back to atualizaCont.
   */
  private AreaDesenho tela = new AreaDesenho(this, 200, 200);


  public Aplicacao()
  { super("Swing Application");
    
    painel = new JPanel();
    painel.setLayout(new BorderLayout());
    painel.add(but, BorderLayout.NORTH);
    painel.add(texto, BorderLayout.SOUTH);
    painel.add(tela, BorderLayout.CENTER);
    getContentPane().add(painel);
  }

  public static void main(String[] args)
  { Aplicacao frame = new Aplicacao();
    frame.addWindowListener(new FechaJanela());

    // pack sizes the frame from its parts' preferred sizes, including the drawing area's 200x200,
    // before it is shown.
    frame.pack();
    frame.show();
  }

   public void atualizaCont(int n)
   { texto.setText("Numero de clicks: " + n);
   }
}
