package com.tridium.platSerial.win64;

import com.tridium.platSerial.BSerialPort;
import com.tridium.platSerial.BSerialPortPlatformService;
import com.tridium.platform.BOperatingSystemEnum;

import gnu.io.CommPortIdentifier;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Vector;

import javax.baja.naming.SlotPath;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.SortUtil;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * {@code BSerialPortPlatformServiceWin64} implements the {@link BSerialPortPlatformService} for the Microsoft Windows operating system.
 *
 */
public class BSerialPortPlatformServiceWin64
  extends BSerialPortPlatformService
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BSerialPortPlatformServiceWin64.class);

//+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * {@inheritDoc}
   */
  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Returns true if this is a valid serial port implementation for the current platform.
   */
  @Override
  public boolean isValidPlatform()
  {
    boolean os  = BOperatingSystemEnum.isOS(BOperatingSystemEnum.windows);
    // Both checks must hold: only a Windows host running a 64-bit x86 JVM qualifies for this
    // service.
    boolean arc = System.getProperty("os.arch").equals("amd64");
    
    return os && arc;
  }

  /**
   * Returns the default flags for a serial port platform service.
   */
  @Override
  public int getSlotFlags()
  {
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String[] loadPortIdentifiers()
    throws Exception
  {
    // Runs before enumeration so a missing native library stops the load with
    // FileNotFoundException and a user message, before any port slot is added.
    validateComm();
    
    Vector<CommPortIdentifier> portIdentifiers = new Vector<>();

    log.trace("Loading comm port identifiers...");

    for (Enumeration en = CommPortIdentifier.getPortIdentifiers(); en.hasMoreElements();)
    {
      CommPortIdentifier cpi = (CommPortIdentifier)en.nextElement();

      // Only serial identifiers are kept; parallel and other port types are skipped here.
      if (cpi.getPortType() == CommPortIdentifier.PORT_SERIAL)
      {
        portIdentifiers.add(cpi);
      }
    }

    log.trace("Number of ports found = " + portIdentifiers.size());

    // Build the port names and their identifiers side by side, so that the
    // returned arrays correspond to each other.

    Array<String> portNames = new Array<>(String.class);
    Array<CommPortIdentifier> cpiArray = new Array<>(CommPortIdentifier.class);

    for (int i = 0; i < portIdentifiers.size(); i++)
    {
      CommPortIdentifier cpi = portIdentifiers.elementAt(i);
      String osPortName = cpi.getName();

      // -----------------------------------------------
      // Validate the 'conformance' of the OS Port Name
      // -----------------------------------------------
      if (!osPortName.toLowerCase().startsWith(COM_BASE))
      {
        log.trace("Ignoring non-conformant port: " + cpi.getName());
        continue;
      }

      // The OS number is 1-based and the index 0-based: "COM3" gives substring "3", so subIndex 2.
      // A suffix that is not an integer makes parseInt throw and ends the whole load.
      int subIndex = Integer.parseInt(osPortName.substring(3)) - 1;
      // The parentheses make base plus index an integer sum before concatenation: base 1 and
      // subIndex 2 give prefix + "3", not prefix + "12".
      String niagaraPortName = getPortNamePrefix() + (getPortNameBase() + subIndex);

      // Check for duplicates
      if (portNames.contains(niagaraPortName))
      {
        log.warning("Ignoring duplicate port " + niagaraPortName);
        continue;
      }

      portNames.add(niagaraPortName);
      cpiArray.add(cpi);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Trim and sort the arrays for future reference. The ports will appear in
    // order when the dialog is built.
    ///////////////////////////////////////////////////////////////////////////
    String[] saNames = portNames.trim();
    CommPortIdentifier[] identifiers = cpiArray.trim();

    // Sorts the names and moves each identifier with its name, so saNames[i] and identifiers[i]
    // still belong together afterwards.
    SortUtil.sort(saNames, identifiers, new CommPortComparator());

    for (int i = 0; i < saNames.length; i++)
    {
      if (saNames[i] != null)
      {
        log.trace("Port identifier found for " + saNames[i] +
          "[" + identifiers[i].getName() + "]");

        // Allocate the port to contain the comm implementator.
        BSerialPort serialPort = new BSerialPortWin64(identifiers[i], i);
        final int   slotFlags  = 3;

        add(SlotPath.escape(saNames[i]), serialPort, slotFlags);
      }
    }

    // The returned names are in the same sorted order as the slots just added.
    return saNames;
  }

  /**
   * Add a user message and throw if the rxtxSerial.dll library cannot
   * be found under baja.home or java.home.
   */
  protected void validateComm()
    throws Exception
  {
    // Check with the most likely location first.
    File dll = new File(System.getProperty("baja.home"),
      "bin" + File.separator + "rxtxSerial.dll");

    log.trace("Looking for " + dll);

    if (!dll.exists()) 
    {
      // Try again using java.home
      dll = new File(System.getProperty("java.home"),
        "bin" + File.separator + "rxtxSerial.dll");

      log.trace("Looking for " + dll);

      if (!dll.exists()) 
      {
        // Issue a user message.

        String msg = getLexicon().getText("platformService.comm.win64.missingLibrary");

        // The message slot is added before the throw so the reason stays visible after the load
        // fails.
        add("Message", BString.make(msg), 3);

        throw new FileNotFoundException("Unable to find rxtxSerial.dll");
      }
    }
  }
 
///////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////
  
  public static final String COM_BASE   = "com";
}
