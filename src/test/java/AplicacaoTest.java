/*
 * JUnit 4 tests that start the Swing program through Aplicacao.main, find its frame and drive its
 * drawing area with synthetic mouse events on the event thread. They then check the area's point
 * fields, the label text and the pixels it paints. Each test gets a fresh window from inicia and
 * disposes of it in fecha. The class's own main is the entry point of a child JVM, so the close
 * test can check the exit status.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AplicacaoTest
{ Aplicacao frame;
  AreaDesenho area;
  JLabel texto;

  static Aplicacao abre() throws Exception
  { Aplicacao.main(new String[0]);
    // The empty invokeAndWait flushes the events that main queued, so the frame exists before
    // getFrames is scanned.
    EventQueue.invokeAndWait(() -> {});
    // Frames disposed in earlier tests stay in getFrames but are not displayable, so this picks
    // the current window.
    for (Frame f : Frame.getFrames())
      if (f instanceof Aplicacao && f.isDisplayable())
        return (Aplicacao) f;
    throw new AssertionError("Aplicacao.main abriu nenhuma janela");
  }

  // Run in a child JVM by fecharJanelaTerminaPrograma: closes the window as its close button does.
  public static void main(String[] args) throws Exception
  { Frame f = abre();
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
  }

  @Before
  public void inicia() throws Exception
  { frame = abre();
    // Expects the content pane's first child to be a container holding the area and the label;
    // either field stays null if it is absent.
    for (Component c : ((Container) frame.getContentPane().getComponent(0)).getComponents())
    { if (c instanceof AreaDesenho) area = (AreaDesenho) c;
      if (c instanceof JLabel) texto = (JLabel) c;
    }
  }

  @After
  public void fecha()
  { frame.dispose();
  }

  void mouse(int id, int x, int y) throws Exception
  { int mod = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
    MouseEvent e = new MouseEvent(area, id, System.currentTimeMillis(), mod, x, y, 1, false, MouseEvent.BUTTON1);
    // Waiting for the dispatch ensures the handler has finished before any assertion reads state.
    EventQueue.invokeAndWait(() -> area.dispatchEvent(e));
  }

  void clica(int x, int y) throws Exception
  { mouse(MouseEvent.MOUSE_PRESSED, x, y);
  }

  @Test
  public void mainAbreJanela()
  { assertTrue(frame.isVisible());
    assertEquals("Swing Application", frame.getTitle());
    assertEquals("Numero de clicks: 0", texto.getText());
    assertEquals(200, area.getWidth());
    assertEquals(200, area.getHeight());
  }

  @Test
  public void cliquesAdicionamAteCem() throws Exception
  { clica(10, 10);
    clica(180, 190);
    assertEquals(2, area.total);
    assertEquals(new Point(10, 10), area.pontos[0]);
    assertEquals(new Point(180, 190), area.pontos[1]);
    assertEquals("Numero de clicks: 2", texto.getText());

    // Clicks fall on a 10-column grid 15 pixels apart, e.g. i=23 gives (65, 50).
    for (int i = 2; i < 100; i++)
      clica(20 + 15 * (i % 10), 20 + 15 * (i / 10));
    assertEquals("Numero de clicks: 100", texto.getText());
    // A 101st click is expected to be ignored.
    clica(190, 100);
    assertEquals(100, area.total);
    assertEquals("Numero de clicks: 100", texto.getText());
  }

  @Test
  public void cliquePertoSeleciona() throws Exception
  { clica(50, 50);
    clica(100, 100);
    // (45,55) is 5 pixels off (50,50) on each axis and should select index 0 rather than add a
    // point.
    clica(45, 55);
    assertEquals(0, area.sel);
    assertEquals(2, area.total);
    assertEquals(new Point(50, 50), area.pontos[0]);
    assertEquals("Numero de clicks: 2", texto.getText());
  }

  @Test
  public void arrastoMoveSelecionadoDentroDaArea() throws Exception
  { clica(50, 50);
    clica(52, 52);
    clica(120, 120);
    // After the click at (120,120) added a point, this drag is expected to move nothing.
    mouse(MouseEvent.MOUSE_DRAGGED, 80, 80);
    assertEquals(new Point(50, 50), area.pontos[0]);
    assertEquals(new Point(120, 120), area.pontos[1]);

    clica(52, 52);
    mouse(MouseEvent.MOUSE_DRAGGED, 80, 90);
    assertEquals(new Point(80, 90), area.pontos[0]);
    // Targets outside the area should be clamped to the 0 to 200 range.
    mouse(MouseEvent.MOUSE_DRAGGED, -10, 300);
    assertEquals(new Point(0, 200), area.pontos[0]);
    mouse(MouseEvent.MOUSE_DRAGGED, 250, -10);
    assertEquals(new Point(200, 0), area.pontos[0]);
  }

  @Test
  public void desenhaCirculosELinhas() throws Exception
  { clica(30, 30);
    clica(150, 150);
    clica(30, 30);
    BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> area.paint(img.getGraphics()));
    // The reselected point should paint red, the other blue, and their midpoint (90,90) black.
    assertEquals(Color.red.getRGB(), img.getRGB(25, 30));
    assertEquals(Color.blue.getRGB(), img.getRGB(145, 150));
    assertEquals(Color.black.getRGB(), img.getRGB(90, 90));
  }

  @Test
  public void fecharJanelaTerminaPrograma() throws Exception
  { Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), "AplicacaoTest").inheritIO().start();
    boolean fim = p.waitFor(30, TimeUnit.SECONDS);
    // Kills a child that hangs, so it cannot outlive the test.
    p.destroyForcibly();
    assertTrue(fim);
    assertEquals(0, p.exitValue());
  }
}
