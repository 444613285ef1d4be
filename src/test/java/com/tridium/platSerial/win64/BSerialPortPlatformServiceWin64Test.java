/*
 * Runs the Win64 service against pseudo-terminals that socat creates at the paths listed,
 * colon-separated, in the gnu.io.rxtx.SerialPorts property. Each pseudo-terminal echoes back what
 * is written to it. Class setup starts one socat per name, waits for every link to appear, and
 * builds a temporary baja.home that holds an empty bin/rxtxSerial.dll. Before each test, baja.home
 * is pointed back at that folder. The tests cover platform detection, discovery order and flags,
 * the missing-library path, and a port's settings, echo and open/close rules.
 */
package com.tridium.platSerial.win64;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the module on socat loopback ports named by gnu.io.rxtx.SerialPorts.
 *
 */
public class BSerialPortPlatformServiceWin64Test
{
  @BeforeClass
  public static void startPorts()
    throws Exception
  {
    String[] names = System.getProperty("gnu.io.rxtx.SerialPorts").split(":");
    for (String name : names)
    {
      // link= puts a symlink to the pty at the configured name, rawer turns off line processing
      // and echo on the pty, and system:cat sends each byte back.
      socats.add(new ProcessBuilder("socat", "pty,link=" + name + ",rawer", "system:cat").start());
    }
    for (String name : names)
    {
      // socat creates the link after it starts, so the setup polls every 50 ms until each path
      // exists.
      while (!new File(name).exists())
      {
        Thread.sleep(50);
      }
    }
    assertTrue(tmp.newFolder("home", "bin").isDirectory());
    // The file only needs to exist; the missing-library test shows the service reports an error
    // when baja.home has no such file.
    assertTrue(new File(tmp.getRoot(), "home/bin/rxtxSerial.dll").createNewFile());
  }

  @AfterClass
  public static void stopPorts()
  {
    socats.forEach(Process::destroy);
  }

  @Before
  public void pointAtLibrary()
  {
    // missingLibraryAddsMessageAndNoPort points baja.home at an empty folder; resetting it here
    // keeps that from reaching later tests.
    System.setProperty("baja.home", new File(tmp.getRoot(), "home").getPath());
  }

  @Test
  public void platformIsWindowsOnAmd64()
  {
    String osName = System.getProperty("os.name");
    String osArch = System.getProperty("os.arch");
    BSerialPortPlatformServiceWin64 service = new BSerialPortPlatformServiceWin64();
    // os.name and os.arch are shared by the whole JVM, so they are restored in finally. Only the
    // Windows and amd64 pair passes; x86 or Linux fails.
    try
    {
      System.setProperty("os.name", "Windows 10");
      System.setProperty("os.arch", "amd64");
      assertTrue(service.isValidPlatform());
      System.setProperty("os.arch", "x86");
      assertFalse(service.isValidPlatform());
      System.setProperty("os.name", "Linux");
      System.setProperty("os.arch", "amd64");
      assertFalse(service.isValidPlatform());
    }
    finally
    {
      System.setProperty("os.name", osName);
      System.setProperty("os.arch", osArch);
    }
  }

  @Test
  public void discoveryAddsComPortsInOrder()
    throws Exception
  {
    BSerialPortPlatformServiceWin64 service = new BSerialPortPlatformServiceWin64();
    String[] names = service.loadPortIdentifiers();
    // Plain text order would put COM10 before COM2; the expected order is the numeric one that
    // CommPortComparator gives.
    assertArrayEquals(new String[] { "COM2", "COM3", "COM10" }, names);
    for (int i = 0; i < names.length; i++)
    {
      BSerialPortWin64 port = (BSerialPortWin64)service.get(names[i]);
      // The name the OS uses is compared without case against the name the port has on the
      // service; each index is the port's place in the sorted order.
      assertTrue(port.getOsPortName().equalsIgnoreCase(names[i]));
      assertEquals(i, port.getPortIndex());
      assertEquals(3, service.getFlags(names[i]));
    }
  }

  @Test
  public void missingLibraryAddsMessageAndNoPort()
    throws Exception
  {
    System.setProperty("baja.home", tmp.newFolder().getPath());
    BSerialPortPlatformServiceWin64 service = new BSerialPortPlatformServiceWin64();
    try
    {
      service.loadPortIdentifiers();
      // This line is reached only if loading succeeds. Any exception other than
      // FileNotFoundException also fails the test.
      fail();
    }
    catch (FileNotFoundException e)
    {
      assertTrue(service.get("Message").toString().startsWith("rxtxSerial.dll was not found"));
      // After a failed load, no port children have been added.
      assertNull(service.get("COM2"));
    }
  }

  @Test
  public void portAtWork()
    throws Exception
  {
    BSerialPortWin64 port = openPort("COM2");
    port.setSerialPortParams(BSerialBaudRate.make(19200), BSerialDataBits.make(7),
      BSerialStopBits.make(2), BSerialParity.make(2));
    // Each getter gives back the ordinal that was set, so every setting is checked by reading it
    // back.
    assertEquals(19200, port.getBaudRate().getOrdinal());
    assertEquals(7, port.getDataBits().getOrdinal());
    assertEquals(2, port.getStopBits().getOrdinal());
    assertEquals(2, port.getParity().getOrdinal());

    port.setFlowControlMode(BSerialFlowControlMode.make(3));
    assertEquals(3, port.getFlowControlMode().getBits());
    port.setFlowControlMode(BSerialFlowControlMode.make(0));

    // A threshold of 4 matches the length of "ping", so the read below waits for all four echoed
    // bytes rather than returning a partial read.
    port.enableReceiveThreshold(4);
    port.enableReceiveTimeout(2000);
    assertTrue(port.isReceiveThresholdEnabled() && port.isReceiveTimeoutEnabled());
    assertEquals(4, port.getReceiveThreshold());
    assertEquals(2000, port.getReceiveTimeout());

    port.getOutputStream().write("ping".getBytes());
    byte[] echo = new byte[4];
    assertEquals(4, port.getInputStream().read(echo));
    assertEquals("ping", new String(echo));
    port.sendBreak(10);
    // A pseudo-terminal has no modem lines: these run, but read no state back.
    port.setDTR(true);
    port.setRTS(true);
    port.isDTR();
    port.isCD();

    port.disableReceiveThreshold();
    port.disableReceiveTimeout();
    // Disabling clears both flags; the close, open, close that follows shows a closed port can be
    // opened again.
    assertFalse(port.isReceiveThresholdEnabled() || port.isReceiveTimeoutEnabled());
    port.closePort();
    port.openPort();
    port.closePort();
  }

  @Test
  public void openPortRefusesOpenPortAndUnsupportedRate()
    throws Exception
  {
    BSerialPortWin64 port = openPort("COM3");
    try
    {
      // A second open of a port that is already open is refused. The finally block closes COM3 so
      // it is not left held.
      assertThrows(PortDeniedException.class, port::openPort);
      assertThrows(UnsupportedOperationException.class, () -> port.setSerialPortParams(
        BSerialBaudRate.make(14400), BSerialDataBits.make(8), BSerialStopBits.make(1), BSerialParity.make(0)));
    }
    finally
    {
      port.closePort();
    }
  }

  /**
   * Loads a new service for each call, so every test works on its own port objects.
   */
  private static BSerialPortWin64 openPort(String name)
    throws Exception
  {
    BSerialPortPlatformServiceWin64 service = new BSerialPortPlatformServiceWin64();
    service.loadPortIdentifiers();
    BSerialPortWin64 port = (BSerialPortWin64)service.get(name);
    port.openPort();
    return port;
  }

  /**
   * The folder lasts across all tests and is deleted after the class; it is static because
   * startPorts uses it.
   */
  @ClassRule
  public static final TemporaryFolder tmp = new TemporaryFolder();

  private static final List<Process> socats = new ArrayList<>();
}
