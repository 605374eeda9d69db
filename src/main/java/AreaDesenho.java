/*
 * Lets the user place up to 100 points by clicking, joined in click order by lines. Clicking near
 * an existing point selects it instead, and dragging then moves it within the panel. Each new
 * point sends the new total to the owning frame.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class AreaDesenho extends JPanel implements MouseMotionListener
{ Aplicacao aplic;
  Point pontos[] = new Point[100];
  int    total;
  /**
   * Index of the selected point, or -1 when none is selected.
   */
  int    sel;
  
  public AreaDesenho(Aplicacao aplic, int w, int h) 
  { this.aplic = aplic; 
    sel = -1;
    setPreferredSize(new Dimension(w, h)); 

    addMouseListener(new MouseAdapter()
    {public void mousePressed(MouseEvent e) 
     {novoPonto(e.getX(), e.getY());}
    }); 
    
    addMouseMotionListener(this);

    total = 0;
  }

  public void paintComponent(Graphics g)
  { super.paintComponent(g); // pinta o fundo

    g.setColor(Color.red);
    for (int i=0; i<total; i++)
      { g.setColor(Color.black);
        if (i > 0)
           g.drawLine(pontos[i-1].x, pontos[i-1].y, pontos[i].x, pontos[i].y);
        // Lines are always black, and only the selected point's circle is red.
        if (i == sel)
           g.setColor(Color.red);
        else
           g.setColor(Color.blue);
        g.drawOval(pontos[i].x-5, pontos[i].y-5, 10, 10);
      }
  }
    
  /**
   * A click selects a point if it falls in an 11-pixel square around it. A point at (50,50)
   * matches a click at (55,45) but not one at (56,50).
   */
  public void novoPonto(int x, int y) 
  { for (int c=0; c < total; c++)
      if (pontos[c].x >= (x-5) && pontos[c].x <= (x+5) && 
          pontos[c].y >= (y-5) && pontos[c].y <= (y+5) )
      { sel = c;
        repaint();
        return;
      }

    // Once full, clicks on empty space are ignored, keeping total within the array bounds.
    if (total == 100) return;
    pontos[total] = new Point(x, y);
    // Adding a point clears the selection, so a drag right after it moves nothing.
    sel = -1;
    total++;
    aplic.atualizaCont(total);
    repaint();
  }

  public void mouseDragged(MouseEvent e)
  { Dimension tam = new Dimension();

    if (sel == -1) return;

    int x2 = e.getX();
    int y2 = e.getY();

    this.getSize(tam);

    // Clamps to 0..width and 0..height so a dragged point stays inside the panel.
    if (x2 < 0) x2 = 0;
    if (x2 > tam.width)  x2 = tam.width;
    if (y2 < 0) y2 = 0;
    if (y2 > tam.height) y2 = tam.height;

    pontos[sel].x = x2;
    pontos[sel].y = y2;

    repaint();
   } 

  public void mouseMoved(MouseEvent e)
  { }
}
