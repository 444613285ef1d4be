package com.tridium.platSerial.win64;

import com.tridium.platSerial.BSerialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * {@code BSerialPortWin64} is the Windows x64 bit platform specific implementation of a {@link BSerialPort}.
 *
 */
public class BSerialPortWin64
  extends BSerialPort
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BSerialPortWin64.class);

//+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Default constructor.
   */
  public BSerialPortWin64()
  {
  }

  /**
   * Create a port for the given comm port identifier at the given index.
   */
  public BSerialPortWin64(CommPortIdentifier identifier, int index)
  {
    // The identifier is needed by openPort. The no-argument constructor leaves it null, so only
    // ports built here can be opened.
    this.identifier = identifier;
    // No port is held until openPort succeeds. Every method below that uses port assumes openPort
    // has already run, or it fails with a NullPointerException.
    port = null;
    setOsPortName(identifier.getName());
    setPortIndex(index);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Open the serial port.
   */
  @Override
  protected void openPort()
    throws PortDeniedException
  {
    try
    {
      // NOTE: Here is where we allocate the port itself.

      port = (SerialPort)identifier.open(getName(), 1000);
    }
    catch(PortInUseException e)
    {
      // Logged here because callers only receive the message text in the PortDeniedException, not
      // the original cause.
      log.error(e.getMessage(), e);
      throw new PortDeniedException(e.getMessage());
    }
  }

  /**
   * Close the port.
   */
  @Override
  public void closePort()
  {
    // The reference is kept after closing, so a later call on this object still reaches the closed
    // port.
    port.close();
  }

  /**
   * Enable the receive threshold function and
   * set the threshold value.
   *
   * @throws UnsupportedOperationException if the port does not support it
   */
  @Override
  public void enableReceiveThreshold(int thresh)
    throws UnsupportedOperationException
  {
    try
    {
      port.enableReceiveThreshold(thresh);
    }
    catch(UnsupportedCommOperationException e)
    {
      // The checked RXTX exception becomes the unchecked one the method declares; only its message
      // is kept.
      throw new UnsupportedOperationException(e.getMessage());
    }
  }

  /**
   * Disable the receive threshold function.
   */
  @Override
  public void disableReceiveThreshold()
  {
    port.disableReceiveThreshold();
  }

  /**
   * Return true if the receive threshold is enabled;
   * false if disabled
   */
  @Override
  public boolean isReceiveThresholdEnabled()
  {
    return port.isReceiveThresholdEnabled();
  }

  /**
   * Return the receiver threshold value.
   */
  @Override
  public int getReceiveThreshold()
    throws UnsupportedOperationException
  {
    return port.getReceiveThreshold();
  }

  /**
   * Enables the the receiver timeout function with the
   * specified value.
   *
   * @param time       Specify the timeout value, in milliseconds.
   * @throws UnsupportedOperationException if the port does not support it
   */
  @Override
  public void enableReceiveTimeout(int time)
    throws UnsupportedOperationException
  {
    try
    {
      port.enableReceiveTimeout(time);
    }
    catch(UnsupportedCommOperationException e)
    {
      throw new UnsupportedOperationException(e.getMessage());
    }
  }

  /**
   * Disable the receiver timeout function.
   */
  @Override
  public void disableReceiveTimeout()
  {
    port.disableReceiveTimeout();
  }

  /**
   * Return true if the receiver timeout is enabled;
   * false if disabled.
   */
  @Override
  public boolean isReceiveTimeoutEnabled()
  {
    return port.isReceiveTimeoutEnabled();
  }

  /**
   * Return the timeout period.
   */
  @Override
  public int getReceiveTimeout()
    throws UnsupportedOperationException
  {
    return port.getReceiveTimeout();
  }

  /**
   * Return the input stream.
   */
  @Override
  public InputStream getInputStream()
    throws IOException
  {
    return port.getInputStream();
  }

  /**
   * Return the outputStream.
   */
  @Override
  public OutputStream getOutputStream()
    throws IOException
  {
    return port.getOutputStream();
  }

  /**
   * Send a break signal.
   */
  @Override
  public void sendBreak(int duration)
  {
    port.sendBreak(duration);
  }

  /**
   * Set the flow control mode.
   */
  @Override
  public void setFlowControlMode(BSerialFlowControlMode flowcontrol)
    throws UnsupportedOperationException
  {
    try
    {
      // The bits go straight to the RXTX port, and getFlowControlMode turns the value read back
      // through make, so both must use the same bit encoding.
      port.setFlowControlMode(flowcontrol.getBits());
    }
    catch(UnsupportedCommOperationException e)
    {
      throw new UnsupportedOperationException(e.getMessage());
    }
  }

  /**
   * Return the flow control mode.
   */
  @Override
  public BSerialFlowControlMode getFlowControlMode()
  {
    return BSerialFlowControlMode.make(port.getFlowControlMode());
  }

  /**
   * Return the baud rate.
   */
  @Override
  public BBaudRate getBaudRate()
  {
    // The rate read from the port is mapped back through make, so only rates it recognizes can be
    // represented.
    return BSerialBaudRate.make(port.getBaudRate());
  }

  /**
   * Return the number of data bits.
   */
  @Override
  public BSerialDataBits getDataBits()
  {
    return BSerialDataBits.make(port.getDataBits());
  }

  /**
   * Return the number of stop bits.
   */
  @Override
  public BSerialStopBits getStopBits()
  {
    return BSerialStopBits.make(port.getStopBits());
  }

  /**
   * Return the parity type.
   */
  @Override
  public BSerialParity getParity()
  {
    return BSerialParity.make(port.getParity());
  }

  /**
   * Set the serial port parameters.
   */
  @Override
  public void setSerialPortParams(BBaudRate rate, BSerialDataBits dataBits,
    BSerialStopBits stopBits, BSerialParity parity)
  {
    try
    {
      // Each ordinal is passed as the raw value the port receives, so every enum's ordinal must
      // equal that value, which is also what the getters hand to make.
      port.setSerialPortParams(rate.getOrdinal(), dataBits.getOrdinal(),
        stopBits.getOrdinal(), parity.getOrdinal());
    }
    catch(UnsupportedCommOperationException e)
    {
      // A parameter combination the port rejects arrives as UnsupportedOperationException even
      // though the method declares no exception.
      throw new UnsupportedOperationException(e.getMessage());
    }
  }

  /**
   * Set the serial port control line DTR.
   *
   * @param state - true enable and false disable the DTR line
   */
  @Override
  public void setDTR(boolean state)
  {
    port.setDTR(state);
  }

  /**
   * Get the serial port control line DTR.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isDTR()
  {
    return port.isDTR();
  }

  /**
   * Set the serial port control line RTS.
   *
   * @param state - true enable and false disable the RTS line
   */
  @Override
  public void setRTS(boolean state)
  {
    port.setRTS(state);
  }

  /**
   * Get the serial port control line RTS.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isRTS()
  {
    return port.isRTS();
  }

  /**
   * Get the serial port control line CTS.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isCTS()
  {
    return port.isCTS();
  }

  /**
   * Get the serial port control line DSR.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isDSR()
  {
    return port.isDSR();
  }

  /**
   * Get the serial port control line RI.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isRI()
  {
    return port.isRI();
  }

  /**
   * Get the serial port control line CD.
   *
   * @return true if enabled and false if disabled
   */
  @Override
  public boolean isCD()
  {
    return port.isCD();
  }

///////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////
  
  private SerialPort port = null;
  private CommPortIdentifier identifier = null;

}
