/*
 * Wraps a new Transfer stamped with a command key and creation time in milliseconds, so two
 * commands built in the same millisecond share an id.
 */
package framework.utils.controller;

public class Command
{
    private Transfer transfer = new Transfer();

    public Command(int cmdkey)
    {
        transfer._cmdKey = cmdkey;
        transfer._id = System.currentTimeMillis();
    }

    public Transfer getTransfer()
    {
        return transfer;
    }

    public void setTransfer(Transfer transfer)
    {
        this.transfer = transfer;
    }
}
